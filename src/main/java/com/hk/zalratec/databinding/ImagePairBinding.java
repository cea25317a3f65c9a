/*
 * Binding base that exposes two image views of a layout as public final fields; a concrete
 * subclass passes them to the protected constructor, which forwards the component, root and
 * observable-field count to ViewDataBinding.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImagePairBinding extends ViewDataBinding {

  // views
    @NonNull
  public final android.widget.ImageView leftImage;
    @NonNull
  public final android.widget.ImageView rightImage;

  protected ImagePairBinding(Object bindingComponent
  , View root
  , int localFieldCount
  , android.widget.ImageView leftImage
  , android.widget.ImageView rightImage
  ) {
    super(bindingComponent, root, localFieldCount);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }
}
