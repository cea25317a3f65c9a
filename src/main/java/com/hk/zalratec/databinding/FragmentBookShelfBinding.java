/*
 * Exposes fifteen views of the book shelf layout as public final fields. They are a top view, an
 * edit controller with select-all, a sign-in area, a pull-to-refresh container and the shelf list,
 * a header and several text views. A subclass resolves them once and passes them through the
 * protected constructor; the fields cannot be reassigned after that.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_book_shelf, looked up once by the generated subclass.
 */
public abstract class FragmentBookShelfBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final android.view.View bookshelfTop;

  @NonNull
  public final android.widget.TextView tvSelectAll;

  @NonNull
  public final android.widget.RelativeLayout rlEditController;

  @NonNull
  public final android.widget.RelativeLayout rlSign;

  /**
   * A SmartRefreshLayout from a third-party refresh library, so that library must be on the
   * classpath.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout bookshelfSrl;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView bookshelfRcy;

  @NonNull
  public final android.widget.TextView tvMore;

  @NonNull
  public final android.widget.TextView tvBrowser;

  @NonNull
  public final android.widget.TextView tvSearch;

  @NonNull
  public final android.widget.TextView tvComplete;

  @NonNull
  public final android.widget.TextView tvFreeTime;

  @NonNull
  public final android.widget.TextView tvSign;

  @NonNull
  public final android.widget.TextView tvShelfTitle;

  @NonNull
  public final android.widget.TextView tvRewardTip;

  @NonNull
  public final android.widget.LinearLayout llHeader;

  /**
   * Parameter order matches the subclass's slots 1 to 15; changing one side alone misassigns views
   * or makes a cast fail.
   */
  protected FragmentBookShelfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View bookshelfTop,
      android.widget.TextView tvSelectAll,
      android.widget.RelativeLayout rlEditController,
      android.widget.RelativeLayout rlSign,
      com.scwang.smart.refresh.layout.SmartRefreshLayout bookshelfSrl,
      androidx.recyclerview.widget.RecyclerView bookshelfRcy,
      android.widget.TextView tvMore,
      android.widget.TextView tvBrowser,
      android.widget.TextView tvSearch,
      android.widget.TextView tvComplete,
      android.widget.TextView tvFreeTime,
      android.widget.TextView tvSign,
      android.widget.TextView tvShelfTitle,
      android.widget.TextView tvRewardTip,
      android.widget.LinearLayout llHeader) {
    // The field count is forwarded unchanged; the subclass passes 0 because nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.bookshelfTop = bookshelfTop;
    this.tvSelectAll = tvSelectAll;
    this.rlEditController = rlEditController;
    this.rlSign = rlSign;
    this.bookshelfSrl = bookshelfSrl;
    this.bookshelfRcy = bookshelfRcy;
    this.tvMore = tvMore;
    this.tvBrowser = tvBrowser;
    this.tvSearch = tvSearch;
    this.tvComplete = tvComplete;
    this.tvFreeTime = tvFreeTime;
    this.tvSign = tvSign;
    this.tvShelfTitle = tvShelfTitle;
    this.tvRewardTip = tvRewardTip;
    this.llHeader = llHeader;
  }
}
