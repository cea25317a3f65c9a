/*
 * Exposes the single Banner view of the welfare button layout as a final field. The constructor
 * fills it once from a view that a subclass has already found.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of layout_welfare_button, looked up once by the generated subclass.
 */
public abstract class LayoutWelfareButtonBinding extends ViewDataBinding {
  @NonNull
  public final com.dalreto.base.ui.widget.banner.Banner banner;

  protected LayoutWelfareButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.dalreto.base.ui.widget.banner.Banner banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
  }
}
