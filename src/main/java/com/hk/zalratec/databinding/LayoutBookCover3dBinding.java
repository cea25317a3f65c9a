/*
 * Gives typed access to the one ImageView of its layout, stored once by the protected constructor
 * after a subclass has found it. The field is final, so it cannot be pointed at another view
 * later.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of layout_book_cover_3d, looked up once by the generated subclass.
 */
public abstract class LayoutBookCover3dBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivNovelImg;

  protected LayoutBookCover3dBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivNovelImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNovelImg = ivNovelImg;
  }
}
