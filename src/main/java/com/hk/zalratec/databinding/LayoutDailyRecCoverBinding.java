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
  public final android.widget.ImageView ivNovelImg1;

  @NonNull
  public final android.widget.ImageView ivNovelImg2;

  @NonNull
  public final android.widget.ImageView ivNovelImg3;

  protected LayoutDailyRecCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivNovelImg1,
      android.widget.ImageView ivNovelImg2,
      android.widget.ImageView ivNovelImg3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNovelImg1 = ivNovelImg1;
    this.ivNovelImg2 = ivNovelImg2;
    this.ivNovelImg3 = ivNovelImg3;
  }
}
