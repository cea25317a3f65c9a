package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_bookshelf2, looked up once by the generated subclass.
 */
public abstract class FragmentBookshelf2Binding extends ViewDataBinding {
  protected FragmentBookshelf2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
