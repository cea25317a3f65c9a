/*
 * Holds the reading record screen's edit text, back button and radio group as public final fields,
 * set once by the constructor in the order its subclass passes them.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_book_record, looked up once by the generated subclass.
 */
public abstract class ActivityBookRecordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvEdit;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final com.dalreto.base.ui.widget.NestRadioGroup radioGroup;

  /**
   * The subclass fills these from slots 1, 2 and 3, in this order.
   */
  protected ActivityBookRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvEdit,
      android.widget.ImageView ivBack,
      com.dalreto.base.ui.widget.NestRadioGroup radioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEdit = tvEdit;
    this.ivBack = ivBack;
    this.radioGroup = radioGroup;
  }
}
