/*
 * Collects the nickname dialog's text field, delete icon, and cancel and confirm labels as final
 * fields, so callers can wire listeners and read the typed name without looking views up.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_edit_nick_name, looked up once by the generated subclass.
 */
public abstract class DialogEditNickNameBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText nameEditText;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.ImageView imDelete;

  @NonNull
  public final android.widget.TextView tvConfirm;

  /**
   * Fields are assigned in parameter order, which the subclass matches by casting slots 1 to 4.
   */
  protected DialogEditNickNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText nameEditText,
      android.widget.TextView tvCancel,
      android.widget.ImageView imDelete,
      android.widget.TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameEditText = nameEditText;
    this.tvCancel = tvCancel;
    this.imDelete = imDelete;
    this.tvConfirm = tvConfirm;
  }
}
