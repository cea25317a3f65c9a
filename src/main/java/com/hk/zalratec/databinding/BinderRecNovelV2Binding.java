/*
 * Holds fifteen views of one layout as public final fields: a FrameLayout, two ImageViews, two
 * ShapeTextViews and ten TextViews. A subclass resolves these views and hands them to the
 * protected constructor. That constructor initialises ViewDataBinding and then stores each view in
 * the field of the same name.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of binder_rec_novel_v2, looked up once by the generated subclass.
 */
public abstract class BinderRecNovelV2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout rootLayout;

  @NonNull
  public final android.widget.ImageView view1;

  @NonNull
  public final android.widget.TextView view5;

  @NonNull
  public final android.widget.TextView view6;

  @NonNull
  public final android.widget.TextView view3;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView view7;

  @NonNull
  public final android.widget.TextView view4;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView view2;

  @NonNull
  public final android.widget.ImageView imBookCover;

  @NonNull
  public final android.widget.TextView tvBookName;

  @NonNull
  public final android.widget.TextView tvBookDesc;

  @NonNull
  public final android.widget.TextView tvScore;

  @NonNull
  public final android.widget.TextView tvFen;

  @NonNull
  public final android.widget.TextView tvScoreBg;

  @NonNull
  public final android.widget.TextView tvPopularity;

  /**
   * Ten parameters share type TextView and two share ShapeTextView, so a caller that reorders them
   * still compiles but binds the wrong views. The numbered views arrive as view1, view5, view6,
   * view3, view7, view4, view2, which is not numeric order.
   */
  protected BinderRecNovelV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout rootLayout,
      android.widget.ImageView view1,
      android.widget.TextView view5,
      android.widget.TextView view6,
      android.widget.TextView view3,
      com.dalreto.base.ui.widget.shape.ShapeTextView view7,
      android.widget.TextView view4,
      com.dalreto.base.ui.widget.shape.ShapeTextView view2,
      android.widget.ImageView imBookCover,
      android.widget.TextView tvBookName,
      android.widget.TextView tvBookDesc,
      android.widget.TextView tvScore,
      android.widget.TextView tvFen,
      android.widget.TextView tvScoreBg,
      android.widget.TextView tvPopularity) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and keeps its view for the life of the binding.
    this.rootLayout = rootLayout;
    this.view1 = view1;
    this.view5 = view5;
    this.view6 = view6;
    this.view3 = view3;
    this.view7 = view7;
    this.view4 = view4;
    this.view2 = view2;
    this.imBookCover = imBookCover;
    this.tvBookName = tvBookName;
    this.tvBookDesc = tvBookDesc;
    this.tvScore = tvScore;
    this.tvFen = tvFen;
    this.tvScoreBg = tvScoreBg;
    this.tvPopularity = tvPopularity;
  }
}
