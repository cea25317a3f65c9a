/*
 * Holds final references to eight views of a login screen: the phone and code inputs, the policy
 * check box, several TextView buttons and an error hint. A subclass resolves the views and passes
 * them to the constructor, which stores each one once. The superclass keeps the root view and the
 * binding component.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a layout the mapper does not list, looked up once by the generated subclass.
 */
public abstract class LoginActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox policyCheckBox;

  @NonNull
  public final android.widget.EditText phoneEditText;

  @NonNull
  public final android.widget.TextView clearButton;

  @NonNull
  public final android.widget.TextView getCodeButton;

  @NonNull
  public final android.widget.TextView closeButton;

  @NonNull
  public final android.widget.EditText codeEditText;

  @NonNull
  public final android.widget.TextView loginButton;

  @NonNull
  public final android.widget.TextView errorHintText;

  /**
   * Values are assigned by position. Seven of the eight arguments are TextView or EditText, so
   * swapping two arguments of the same type would compile but would point fields at the wrong
   * views.
   */
  protected LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox policyCheckBox,
      android.widget.EditText phoneEditText,
      android.widget.TextView clearButton,
      android.widget.TextView getCodeButton,
      android.widget.TextView closeButton,
      android.widget.EditText codeEditText,
      android.widget.TextView loginButton,
      android.widget.TextView errorHintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.policyCheckBox = policyCheckBox;
    this.phoneEditText = phoneEditText;
    this.clearButton = clearButton;
    this.getCodeButton = getCodeButton;
    this.closeButton = closeButton;
    this.codeEditText = codeEditText;
    this.loginButton = loginButton;
    this.errorHintText = errorHintText;
  }
}
