/*
 * Keeps the logout screen's back icon and close-account button as final fields. A subclass fills
 * them once through the protected constructor, in the same order as its parameters.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_logout, looked up once by the generated subclass.
 */
public abstract class ActivityLogoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backIcon;

  @NonNull
  public final android.widget.TextView closeAccountButton;

  protected ActivityLogoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView backIcon,
      android.widget.TextView closeAccountButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.closeAccountButton = closeAccountButton;
  }
}
