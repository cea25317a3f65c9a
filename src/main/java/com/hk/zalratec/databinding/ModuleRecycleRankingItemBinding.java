package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of module_recycle_ranking_item, looked up once by the generated subclass.
 */
public abstract class ModuleRecycleRankingItemBinding extends ViewDataBinding {
  protected ModuleRecycleRankingItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
