/*
 * Holds four views of the activity_more_novel_comment layout as final fields that a subclass
 * assigns once. These include two shape widgets and a RecyclerView. The class adds no behaviour
 * beyond keeping these references.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_more_novel_comment, looked up once by the generated subclass.
 */
public abstract class ActivityMoreNovelCommentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeFrameLayout rootLayout;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView titleView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Stores each argument unchanged. The subclass decides which view goes to which field through
   * its cast order.
   */
  protected ActivityMoreNovelCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      com.dalreto.base.ui.widget.shape.ShapeFrameLayout rootLayout,
      com.dalreto.base.ui.widget.shape.ShapeTextView titleView,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
  }
}
