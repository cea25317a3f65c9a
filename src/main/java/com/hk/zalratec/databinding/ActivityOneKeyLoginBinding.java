/*
 * Exposes the six id-tagged views of the one-key login layout as public final fields.
 * ActivityOneKeyLoginBindingImpl fills them once, through the protected constructor, with views it
 * found in the tree.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_one_key_login, looked up once by the generated subclass.
 */
public abstract class ActivityOneKeyLoginBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvOtherLogin;

  @NonNull
  public final android.widget.TextView tvOneKeyLogin;

  /**
   * A CheckBox, so callers can read and set its checked state directly.
   */
  @NonNull
  public final android.widget.CheckBox checkboxPolicy;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.widget.TextView phoneText;

  /**
   * Parameter order matches slots 1 to 6 of the subclass, and _localFieldCount is 0 there because
   * no fields are observed.
   */
  protected ActivityOneKeyLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.TextView tvOtherLogin,
      android.widget.TextView tvOneKeyLogin,
      android.widget.CheckBox checkboxPolicy,
      android.widget.TextView subtitleText,
      android.widget.TextView phoneText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvOtherLogin = tvOtherLogin;
    this.tvOneKeyLogin = tvOneKeyLogin;
    this.checkboxPolicy = checkboxPolicy;
    this.subtitleText = subtitleText;
    this.phoneText = phoneText;
  }
}
