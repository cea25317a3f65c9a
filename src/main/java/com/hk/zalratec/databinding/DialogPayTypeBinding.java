/*
 * Holds the views of a layout as public final fields (a ShapeTextView, two RadioButtons inside a
 * NestRadioGroup and three TextViews), so callers reach them without findViewById. A concrete
 * subclass finds the views and hands them to the protected constructor. That constructor first
 * passes the binding component, root view and observed-field count up to ViewDataBinding, then
 * stores each view.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.NestRadioGroup;
import com.dalreto.base.ui.widget.shape.ShapeTextView;

public abstract class DialogPayTypeBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView btnRecharge;

  @NonNull
  public final RadioButton rbFirst;

  @NonNull
  public final RadioButton rbSecond;

  @NonNull
  public final NestRadioGroup rgPayMethod;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  protected DialogPayTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView btnRecharge, RadioButton rbFirst, RadioButton rbSecond,
      NestRadioGroup rgPayMethod, TextView tvReminder, TextView tvSubTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRecharge = btnRecharge;
    this.rbFirst = rbFirst;
    this.rbSecond = rbSecond;
    this.rgPayMethod = rgPayMethod;
    this.tvReminder = tvReminder;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }
}
