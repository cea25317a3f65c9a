package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_entry_column, looked up once by the generated subclass.
 */
public abstract class ActivityEntryColumnBinding extends ViewDataBinding {
  protected ActivityEntryColumnBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
