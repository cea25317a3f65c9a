/*
 * Holds typed references to the views of a form layout: a title field, a content field, a button
 * row, a submit button, and hint and error texts. Each field is final and set once in the
 * protected constructor, which first hands the component, root and observable-field count to
 * ViewDataBinding; a concrete subclass supplies the views it found in the inflated layout.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EditFormBinding extends ViewDataBinding {

  // views
    @NonNull
  public final android.widget.EditText titleEdit;
    @NonNull
  public final android.widget.EditText contentEdit;
    @NonNull
  public final android.widget.LinearLayout buttonLayout;
    @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView submitButton;
    @NonNull
  public final android.widget.TextView hintText;
    @NonNull
  public final android.widget.TextView errorText;

  protected EditFormBinding(Object bindingComponent
  , View root
  , int localFieldCount
  , android.widget.EditText titleEdit
  , android.widget.EditText contentEdit
  , android.widget.LinearLayout buttonLayout
  , com.dalreto.base.ui.widget.shape.ShapeTextView submitButton
  , android.widget.TextView hintText
  , android.widget.TextView errorText
  ) {
    super(bindingComponent, root, localFieldCount);
    this.titleEdit = titleEdit;
    this.contentEdit = contentEdit;
    this.buttonLayout = buttonLayout;
    this.submitButton = submitButton;
    this.hintText = hintText;
    this.errorText = errorText;
  }
}
