/*
 * Gives callers direct access to three views of a new-user welfare dialog, each a public final
 * field: a cancel text, a ConstraintLayout named clRoot and a video text.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_new_user_welfare, looked up once by the generated subclass.
 */
public abstract class DialogNewUserWelfareBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRoot;

  @NonNull
  public final android.widget.TextView videoText;

  /**
   * The views arrive already cast by the subclass and are stored as given.
   */
  protected DialogNewUserWelfareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvCancel,
      androidx.constraintlayout.widget.ConstraintLayout clRoot,
      android.widget.TextView videoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.clRoot = clRoot;
    this.videoText = videoText;
  }
}
