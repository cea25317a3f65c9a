/*
 * Holds seven public final view references for an auto-read dialog, among them a SeekBar and a
 * ConstraintLayout, each assigned once in the protected constructor. Only a subclass can build it,
 * and it passes the views in parameter order.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_auto_read, looked up once by the generated subclass.
 */
public abstract class DialogAutoReadBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.SeekBar seekBar;

  @NonNull
  public final android.widget.TextView tvQuit;

  @NonNull
  public final android.widget.TextView tvIndicator;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRoot;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvLabel;

  @NonNull
  public final android.widget.TextView tvTip;

  /**
   * Five parameters are TextView, so two swapped arguments still compile, and the order must match
   * the subclass's call.
   */
  protected DialogAutoReadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.SeekBar seekBar,
      android.widget.TextView tvQuit,
      android.widget.TextView tvIndicator,
      androidx.constraintlayout.widget.ConstraintLayout clRoot,
      android.widget.TextView tvTitle,
      android.widget.TextView tvLabel,
      android.widget.TextView tvTip) {
    // ViewDataBinding keeps the root for getRoot.
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBar = seekBar;
    this.tvQuit = tvQuit;
    this.tvIndicator = tvIndicator;
    this.clRoot = clRoot;
    this.tvTitle = tvTitle;
    this.tvLabel = tvLabel;
    this.tvTip = tvTip;
  }
}
