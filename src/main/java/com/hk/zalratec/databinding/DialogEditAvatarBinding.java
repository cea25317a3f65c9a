/*
 * Holds references to the avatar dialog's RecyclerView, completion label and FrameLayout as final
 * fields, so callers reach them without lookups; a subclass passes them already cast to the
 * protected constructor.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_edit_avatar, looked up once by the generated subclass.
 */
public abstract class DialogEditAvatarBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final android.widget.TextView tvComplete;

  @NonNull
  public final android.widget.FrameLayout rootLayout;

  /**
   * Each field is assigned exactly once here, in parameter order, so the subclass must supply the
   * views in this same order.
   */
  protected DialogEditAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rv,
      android.widget.TextView tvComplete,
      android.widget.FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.tvComplete = tvComplete;
    this.rootLayout = rootLayout;
  }
}
