/*
 * Holds a TextView and a NestRadioGroup of one layout as public final fields, so callers can use
 * them without a findViewById search.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of binder_rec_your_like, looked up once by the generated subclass.
 */
public abstract class BinderRecYourLikeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final com.dalreto.base.ui.widget.NestRadioGroup radioFilterComplete;

  protected BinderRecYourLikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView title,
      com.dalreto.base.ui.widget.NestRadioGroup radioFilterComplete) {
    // ViewDataBinding is initialised first, and each final field then keeps its view for the
    // binding's whole life.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.radioFilterComplete = radioFilterComplete;
  }
}
