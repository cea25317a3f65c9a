package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of native_ad_express_layout, looked up once by the generated subclass.
 */
public abstract class NativeAdExpressLayoutBinding extends ViewDataBinding {
  protected NativeAdExpressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
