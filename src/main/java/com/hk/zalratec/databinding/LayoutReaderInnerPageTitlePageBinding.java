package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of layout_reader_inner_page_title_page, looked up once by the generated subclass.
 */
public abstract class LayoutReaderInnerPageTitlePageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvListen;

  @NonNull
  public final android.widget.TextView tvExit;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTag;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvComment;

  protected LayoutReaderInnerPageTitlePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvListen,
      android.widget.TextView tvExit,
      android.widget.TextView tvDesc,
      androidx.recyclerview.widget.RecyclerView rvTag,
      androidx.recyclerview.widget.RecyclerView rvComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvListen = tvListen;
    this.tvExit = tvExit;
    this.tvDesc = tvDesc;
    this.rvTag = rvTag;
    this.rvComment = rvComment;
  }
}
