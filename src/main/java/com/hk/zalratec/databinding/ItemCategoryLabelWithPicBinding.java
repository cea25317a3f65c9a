/*
 * Exposes three views of its layout, a ShapeTextView, an ImageView and a TextView, as final public
 * fields. A subclass constructor supplies them once, after passing the binding component, root and
 * local field count on to ViewDataBinding.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of item_category_label_with_pic, looked up once by the generated subclass.
 */
public abstract class ItemCategoryLabelWithPicBinding extends ViewDataBinding {
  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView categoryText;

  @NonNull
  public final android.widget.ImageView imCategory;

  @NonNull
  public final android.widget.TextView tvName;

  protected ItemCategoryLabelWithPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.dalreto.base.ui.widget.shape.ShapeTextView categoryText,
      android.widget.ImageView imCategory,
      android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryText = categoryText;
    this.imCategory = imCategory;
    this.tvName = tvName;
  }
}
