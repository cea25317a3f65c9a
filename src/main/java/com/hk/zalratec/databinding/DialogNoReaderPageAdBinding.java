/*
 * Exposes an abandon text, a time text and slObtain as public final fields set once in the
 * constructor. slObtain is typed only as View, so callers must cast it to use anything beyond View
 * methods.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_no_reader_page_ad, looked up once by the generated subclass.
 */
public abstract class DialogNoReaderPageAdBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvAbandon;

  @NonNull
  public final android.view.View slObtain;

  @NonNull
  public final android.widget.TextView timeText;

  /**
   * Values are stored exactly as passed.
   */
  protected DialogNoReaderPageAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvAbandon,
      android.view.View slObtain,
      android.widget.TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAbandon = tvAbandon;
    this.slObtain = slObtain;
    this.timeText = timeText;
  }
}
