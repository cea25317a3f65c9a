package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of module_recycle_review_book_item, looked up once by the generated subclass.
 */
public abstract class ModuleRecycleReviewBookItemBinding extends ViewDataBinding {
  protected ModuleRecycleReviewBookItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
