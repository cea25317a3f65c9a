package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a layout the mapper does not list, looked up once by the generated subclass.
 */
public abstract class SearchActivityBinding extends ViewDataBinding {
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.view.View networkRetry;

  @NonNull
  public final android.view.View cleanHistory;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView historyList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView hotWordList;

  @NonNull
  public final android.view.View emptyView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView resultList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView suggestionList;

  @NonNull
  public final android.widget.EditText searchInput;

  @NonNull
  public final android.view.View noNetworkView;

  @NonNull
  public final android.view.View toCategory;

  @NonNull
  public final android.widget.TextView hotWordTitle;

  @NonNull
  public final android.widget.TextView hotWordLabel;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView hotTagList;

  @NonNull
  public final android.widget.TextView hotTagLabel;

  @NonNull
  public final android.widget.TextView historyTitle;

  @NonNull
  public final android.view.View cancel;

  @NonNull
  public final android.view.View deleteKeyword;

  @NonNull
  public final android.widget.TextView searchButton;

  protected SearchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
      android.view.View networkRetry,
      android.view.View cleanHistory,
      androidx.recyclerview.widget.RecyclerView historyList,
      androidx.recyclerview.widget.RecyclerView hotWordList,
      android.view.View emptyView,
      androidx.recyclerview.widget.RecyclerView resultList,
      androidx.recyclerview.widget.RecyclerView suggestionList,
      android.widget.EditText searchInput,
      android.view.View noNetworkView,
      android.view.View toCategory,
      android.widget.TextView hotWordTitle,
      android.widget.TextView hotWordLabel,
      androidx.recyclerview.widget.RecyclerView hotTagList,
      android.widget.TextView hotTagLabel,
      android.widget.TextView historyTitle,
      android.view.View cancel,
      android.view.View deleteKeyword,
      android.widget.TextView searchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.networkRetry = networkRetry;
    this.cleanHistory = cleanHistory;
    this.historyList = historyList;
    this.hotWordList = hotWordList;
    this.emptyView = emptyView;
    this.resultList = resultList;
    this.suggestionList = suggestionList;
    this.searchInput = searchInput;
    this.noNetworkView = noNetworkView;
    this.toCategory = toCategory;
    this.hotWordTitle = hotWordTitle;
    this.hotWordLabel = hotWordLabel;
    this.hotTagList = hotTagList;
    this.hotTagLabel = hotTagLabel;
    this.historyTitle = historyTitle;
    this.cancel = cancel;
    this.deleteKeyword = deleteKeyword;
    this.searchButton = searchButton;
  }
}
