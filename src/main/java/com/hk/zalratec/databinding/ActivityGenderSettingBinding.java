/*
 * Keeps five gender-setting views, including the checkBoy and checkGirl images and the llBoy
 * container, as public final fields set once by the protected constructor from the subclass's
 * bindings slots 1–5.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_gender_setting, looked up once by the generated subclass.
 */
public abstract class ActivityGenderSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView checkBoy;

  @NonNull
  public final android.widget.ImageView checkGirl;

  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * Typed LinearLayout rather than View, so the layout must use that class under ll_boy or the
   * subclass cast fails.
   */
  @NonNull
  public final android.widget.LinearLayout llBoy;

  @NonNull
  public final android.widget.TextView tvLabel;

  protected ActivityGenderSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView checkBoy,
      android.widget.ImageView checkGirl,
      android.widget.ImageView ivBack,
      android.widget.LinearLayout llBoy,
      android.widget.TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoy = checkBoy;
    this.checkGirl = checkGirl;
    this.ivBack = ivBack;
    this.llBoy = llBoy;
    this.tvLabel = tvLabel;
  }
}
