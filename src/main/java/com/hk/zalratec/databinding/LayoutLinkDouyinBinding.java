/*
 * Exposes the two ImageView children of a LinearLayout-rooted layout as final fields that the
 * constructor sets once; the subclass supplies them from slots 1 and 2 of its lookup array, in
 * parameter order.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of layout_link_douyin, looked up once by the generated subclass.
 */
public abstract class LayoutLinkDouyinBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imClose;

  @NonNull
  public final android.widget.ImageView imLink;

  protected LayoutLinkDouyinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imClose,
      android.widget.ImageView imLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imClose = imClose;
    this.imLink = imLink;
  }
}
