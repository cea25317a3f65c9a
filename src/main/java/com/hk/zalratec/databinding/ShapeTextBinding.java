package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of None, looked up once by the generated subclass.
 */
public abstract class ShapeTextBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView dividerLeft;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView chapterListItemTitle;

  protected ShapeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView dividerLeft,
      com.dalreto.base.ui.widget.shape.ShapeTextView chapterListItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerLeft = dividerLeft;
    this.chapterListItemTitle = chapterListItemTitle;
  }
}
