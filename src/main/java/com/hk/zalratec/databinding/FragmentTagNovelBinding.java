/*
 * Exposes the views of fragment_tag_novel as final fields: an AppBarLayout, a header TextView and
 * FrameLayout, two RadioGroups named filterCompleteGroup and filterSortGroup, and two
 * RecyclerViews. The protected constructor stores each view exactly once.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_tag_novel, looked up once by the generated subclass.
 */
public abstract class FragmentTagNovelBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  @NonNull
  public final android.widget.TextView headerText;

  @NonNull
  public final android.widget.FrameLayout headerLayout;

  @NonNull
  public final android.widget.RadioGroup filterCompleteGroup;

  @NonNull
  public final android.widget.RadioGroup filterSortGroup;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView wordCountRecyclerView;

  /**
   * Seven views arrive by position. headerText precedes headerLayout and recyclerView precedes
   * wordCountRecyclerView, and same-typed neighbours such as the two RadioGroups can be swapped
   * without a compile error.
   */
  protected FragmentTagNovelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appBarLayout,
      android.widget.TextView headerText,
      android.widget.FrameLayout headerLayout,
      android.widget.RadioGroup filterCompleteGroup,
      android.widget.RadioGroup filterSortGroup,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      androidx.recyclerview.widget.RecyclerView wordCountRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.headerText = headerText;
    this.headerLayout = headerLayout;
    this.filterCompleteGroup = filterCompleteGroup;
    this.filterSortGroup = filterSortGroup;
    this.recyclerView = recyclerView;
    this.wordCountRecyclerView = wordCountRecyclerView;
  }
}
