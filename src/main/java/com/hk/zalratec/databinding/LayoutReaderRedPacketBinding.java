/*
 * Keeps four views of a LinearLayout-rooted layout as public final fields: two ShapeTextView
 * instances, a CardView and an ImageView, each set once from the argument the subclass takes out
 * of its lookup array.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of layout_reader_red_packet, looked up once by the generated subclass.
 */
public abstract class LayoutReaderRedPacketBinding extends ViewDataBinding {
  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvShadow;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvGold;

  @NonNull
  public final androidx.cardview.widget.CardView cardRoot;

  @NonNull
  public final android.widget.ImageView imIcon;

  /**
   * Arguments arrive as bindings[1] to bindings[4] in parameter order, so tvShadow and tvGold,
   * both ShapeTextView, could be swapped with no compile error.
   */
  protected LayoutReaderRedPacketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvShadow,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvGold,
      androidx.cardview.widget.CardView cardRoot,
      android.widget.ImageView imIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvShadow = tvShadow;
    this.tvGold = tvGold;
    this.cardRoot = cardRoot;
    this.imIcon = imIcon;
  }
}
