/*
 * Holds the five gender-selection views (two text views and three images) as public final fields
 * that the protected constructor assigns once, in the slot order the subclass casts them.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_gender_select, looked up once by the generated subclass.
 */
public abstract class ActivityGenderSelectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvJumpGender;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView imGirl;

  @NonNull
  public final android.widget.ImageView imBoy;

  /**
   * tvJumpGender receives slot 1 and imBoy slot 5; reordering these parameters would quietly swap
   * same-typed views such as imGirl and imBoy.
   */
  protected ActivityGenderSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvJumpGender,
      android.widget.TextView tvTitle,
      android.widget.ImageView ivBack,
      android.widget.ImageView imGirl,
      android.widget.ImageView imBoy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvJumpGender = tvJumpGender;
    this.tvTitle = tvTitle;
    this.ivBack = ivBack;
    this.imGirl = imGirl;
    this.imBoy = imBoy;
  }
}
