/*
 * Stores the sign-rule screen's description text, rule text and back icon as public final fields,
 * assigned once by a subclass through the protected constructor.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_sign_ruler, looked up once by the generated subclass.
 */
public abstract class ActivitySignRulerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvSignDesc;

  @NonNull
  public final android.widget.TextView tvSignRule;

  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * tvSignDesc and tvSignRule share a type, so swapping them compiles but links each field to the
   * other view.
   */
  protected ActivitySignRulerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvSignDesc,
      android.widget.TextView tvSignRule,
      android.widget.ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSignDesc = tvSignDesc;
    this.tvSignRule = tvSignRule;
    this.ivBack = ivBack;
  }
}
