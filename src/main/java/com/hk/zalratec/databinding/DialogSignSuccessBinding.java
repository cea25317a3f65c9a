/*
 * Exposes the views of one layout as public final fields, assigned once by the protected
 * constructor after the base class has recorded the root and observed-field count.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_sign_success, looked up once by the generated subclass.
 */
public abstract class DialogSignSuccessBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView freeTimeText;

  @NonNull
  public final android.widget.TextView tvSign;

  @NonNull
  public final android.widget.TextView notifyText;

  @NonNull
  public final android.widget.CheckBox notifyToggle;

  @NonNull
  public final android.widget.RelativeLayout rlSign;

  /**
   * freeTimeText, tvSign and notifyText are consecutive TextView parameters; swapping any two in
   * the subclass's call compiles but cross-wires the fields.
   */
  protected DialogSignSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.TextView freeTimeText,
      android.widget.TextView tvSign,
      android.widget.TextView notifyText,
      android.widget.CheckBox notifyToggle,
      android.widget.RelativeLayout rlSign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.freeTimeText = freeTimeText;
    this.tvSign = tvSign;
    this.notifyText = notifyText;
    this.notifyToggle = notifyToggle;
    this.rlSign = rlSign;
  }
}
