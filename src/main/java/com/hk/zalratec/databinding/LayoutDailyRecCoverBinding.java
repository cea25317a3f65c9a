/*
 * Exposes three ShapeableImageView cover views of its layout as public final fields. They are set
 * once by the protected constructor from views a subclass has found.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of layout_daily_rec_cover, looked up once by the generated subclass.
 */
public abstract class LayoutDailyRecCoverBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivNovelImg1;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivNovelImg2;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivNovelImg3;

  /**
   * All three arguments share one type, so only their order keeps ivNovelImg1, ivNovelImg2 and
   * ivNovelImg3 on the intended views. A misordered call still compiles.
   */
  protected LayoutDailyRecCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.imageview.ShapeableImageView ivNovelImg1,
      com.google.android.material.imageview.ShapeableImageView ivNovelImg2,
      com.google.android.material.imageview.ShapeableImageView ivNovelImg3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNovelImg1 = ivNovelImg1;
    this.ivNovelImg2 = ivNovelImg2;
    this.ivNovelImg3 = ivNovelImg3;
  }
}
