package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_discovery_video_tab, looked up once by the generated subclass.
 */
public abstract class FragmentDiscoveryVideoTabBinding extends ViewDataBinding {
  protected FragmentDiscoveryVideoTabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
