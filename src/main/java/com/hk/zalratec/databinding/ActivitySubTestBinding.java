/*
 * Gives typed access to the two id-bearing views of activity_sub_test: btnAction, a TextView, and
 * testView, held only as a plain View. A subclass supplies both through the protected constructor,
 * which initializes ViewDataBinding before storing them.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_sub_test, looked up once by the generated subclass.
 */
public abstract class ActivitySubTestBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnAction;

  @NonNull
  public final android.view.View testView;

  protected ActivitySubTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnAction,
      android.view.View testView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.testView = testView;
  }
}
