/*
 * Wraps the VIP-days dialog's single TextView as a final field, set once from the view a subclass
 * hands to the protected constructor, so callers can write its text without a lookup.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_get_vip_days, looked up once by the generated subclass.
 */
public abstract class DialogGetVipDaysBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView daysText;

  protected DialogGetVipDaysBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView daysText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.daysText = daysText;
  }
}
