package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_discovery_video_item, looked up once by the generated subclass.
 */
public abstract class FragmentDiscoveryVideoItemBinding extends ViewDataBinding {
  protected FragmentDiscoveryVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
