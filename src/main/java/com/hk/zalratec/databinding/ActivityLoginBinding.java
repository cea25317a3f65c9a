/*
 * Holds direct references to the login screen's views so callers can reach them without repeated
 * findViewById lookups. A subclass finds the views in the inflated layout and passes them to the
 * protected constructor, which stores each one in a final public field in parameter order. Nothing
 * here reads or changes view state.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_login, looked up once by the generated subclass.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox policyCheck;

  @NonNull
  public final android.widget.EditText phoneInput;

  @NonNull
  public final android.widget.ImageView clearPhoneImage;

  @NonNull
  public final android.widget.TextView verifyCodeButton;

  @NonNull
  public final android.widget.ImageView closeImage;

  @NonNull
  public final android.widget.EditText codeInput;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView loginButton;

  @NonNull
  public final android.widget.TextView errorText;

  /**
   * The view arguments must arrive in the same order as the subclass's casts. A swapped pair of
   * same-typed views, such as the two EditText fields, would still compile but bind the wrong
   * view.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox policyCheck,
      android.widget.EditText phoneInput,
      android.widget.ImageView clearPhoneImage,
      android.widget.TextView verifyCodeButton,
      android.widget.ImageView closeImage,
      android.widget.EditText codeInput,
      com.dalreto.base.ui.widget.shape.ShapeTextView loginButton,
      android.widget.TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.policyCheck = policyCheck;
    this.phoneInput = phoneInput;
    this.clearPhoneImage = clearPhoneImage;
    this.verifyCodeButton = verifyCodeButton;
    this.closeImage = closeImage;
    this.codeInput = codeInput;
    this.loginButton = loginButton;
    this.errorText = errorText;
  }
}
