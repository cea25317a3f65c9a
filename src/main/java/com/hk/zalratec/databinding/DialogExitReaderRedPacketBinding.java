/*
 * Exposes the close ImageView and content TextView of the reader's red-packet exit dialog as final
 * fields. They are set once from views a subclass supplies, ImageView first, so callers can attach
 * listeners and text directly.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_exit_reader_red_packet, looked up once by the generated subclass.
 */
public abstract class DialogExitReaderRedPacketBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView slContent;

  protected DialogExitReaderRedPacketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivClose,
      android.widget.TextView slContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.slContent = slContent;
  }
}
