/*
 * Keeps direct references to the views of one fragment layout: a TextView, a FrameLayout, a plain
 * View, a SafeSmartRefreshLayout, a RecyclerView and a TagGroup. A subclass finds these views once
 * and passes them to the constructor, so callers read the final fields instead of searching the
 * view tree.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.zalratec.widget.SafeSmartRefreshLayout;
import com.hk.zalratec.widget.TagGroup;

public abstract class FragmentLibraryNovelsBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnFilter;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final View popularityLine;

  @NonNull
  public final SafeSmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvNovels;

  @NonNull
  public final TagGroup tagStatus;

  /**
   * The RelativeLayout argument rlFilter is accepted here, but no field stores it.
   */
  protected FragmentLibraryNovelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnFilter, FrameLayout flContent, View popularityLine,
      SafeSmartRefreshLayout refreshLayout, RelativeLayout rlFilter, RecyclerView rvNovels,
      TagGroup tagStatus) {
    // The superclass must receive the binding component, root and observed-field count before any
    // view field is assigned; the count sizes its listener storage.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFilter = btnFilter;
    this.flContent = flContent;
    this.popularityLine = popularityLine;
    this.refreshLayout = refreshLayout;
    this.rvNovels = rvNovels;
    this.tagStatus = tagStatus;
  }
}
