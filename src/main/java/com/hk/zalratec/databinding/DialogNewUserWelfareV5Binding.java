package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_new_user_welfare_v5, looked up once by the generated subclass.
 */
public abstract class DialogNewUserWelfareV5Binding extends ViewDataBinding {
  protected DialogNewUserWelfareV5Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
