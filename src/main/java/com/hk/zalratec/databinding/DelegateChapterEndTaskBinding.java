/*
 * Holds the views of a chapter-end task panel as public final fields. The fields are a
 * ShapeConstraintLayout container, a ShapeTextView tip, a triangle image and three red-packet
 * images. The subclass finds them once and passes them in through the constructor.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of delegate_chapter_end_task, looked up once by the generated subclass.
 */
public abstract class DelegateChapterEndTaskBinding extends ViewDataBinding {
  /**
   * ShapeConstraintLayout and ShapeTextView are widget types from the com.dalreto.base library.
   */
  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeConstraintLayout clTaskContainer;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView taskTip;

  @NonNull
  public final android.widget.ImageView ivTriangle;

  /**
   * imRedPacket1 to imRedPacket3 are three separate ImageViews, numbered in the same order as
   * their ids.
   */
  @NonNull
  public final android.widget.ImageView imRedPacket1;

  @NonNull
  public final android.widget.ImageView imRedPacket2;

  @NonNull
  public final android.widget.ImageView imRedPacket3;

  /**
   * Four ImageView parameters in a row must stay in this order. ivTriangle first, then red packets
   * 1 to 3, matches the slots the subclass casts.
   */
  protected DelegateChapterEndTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.dalreto.base.ui.widget.shape.ShapeConstraintLayout clTaskContainer,
      com.dalreto.base.ui.widget.shape.ShapeTextView taskTip,
      android.widget.ImageView ivTriangle,
      android.widget.ImageView imRedPacket1,
      android.widget.ImageView imRedPacket2,
      android.widget.ImageView imRedPacket3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTaskContainer = clTaskContainer;
    this.taskTip = taskTip;
    this.ivTriangle = ivTriangle;
    this.imRedPacket1 = imRedPacket1;
    this.imRedPacket2 = imRedPacket2;
    this.imRedPacket3 = imRedPacket3;
  }
}
