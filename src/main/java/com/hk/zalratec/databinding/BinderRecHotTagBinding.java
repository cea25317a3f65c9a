/*
 * Holds a FlowHotTagLayout and a TextView of one layout as public final fields, so callers reach
 * them directly without a findViewById search.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of binder_rec_hot_tag, looked up once by the generated subclass.
 */
public abstract class BinderRecHotTagBinding extends ViewDataBinding {
  @NonNull
  public final com.hk.zalratec.module.recommend.tab.widget.FlowHotTagLayout hotTagLayout;

  @NonNull
  public final android.widget.TextView tvMoreTag;

  protected BinderRecHotTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.hk.zalratec.module.recommend.tab.widget.FlowHotTagLayout hotTagLayout,
      android.widget.TextView tvMoreTag) {
    // Arguments are stored in the order received, and each final field keeps its view for the
    // binding's whole life.
    super(_bindingComponent, _root, _localFieldCount);
    this.hotTagLayout = hotTagLayout;
    this.tvMoreTag = tvMoreTag;
  }
}
