/*
 * Gives callers the gender dialog's three TextViews (cancel and the two choices) as final fields,
 * each assigned once from views a subclass passes to the protected constructor.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_edit_gender, looked up once by the generated subclass.
 */
public abstract class DialogEditGenderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvGirl;

  @NonNull
  public final android.widget.TextView tvBoy;

  /**
   * The parameter order must match the order in which the subclass casts its array slots 1 to 3.
   */
  protected DialogEditGenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvCancel,
      android.widget.TextView tvGirl,
      android.widget.TextView tvBoy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvGirl = tvGirl;
    this.tvBoy = tvBoy;
  }
}
