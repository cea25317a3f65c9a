/*
 * Exposes the views of the product feedback form as public final fields: two EditText inputs, the
 * ShapeTextView tvCommit, the LinearLayout llOnlineChat and three TextView fields. The constructor
 * stores each argument once, and nothing here updates the fields later.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of module_fragment_product_feedback, looked up once by the generated subclass.
 */
public abstract class ModuleFragmentProductFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etFeedbackContent;

  @NonNull
  public final android.widget.EditText etContactNumber;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvCommit;

  @NonNull
  public final android.widget.LinearLayout llOnlineChat;

  /**
   * Typed as TextView even though its name shares the ll prefix of the LinearLayout llOnlineChat.
   */
  @NonNull
  public final android.widget.TextView llOnlineChatTime;

  @NonNull
  public final android.widget.TextView tvOnlineChat;

  @NonNull
  public final android.widget.TextView tvTip;

  /**
   * Parameters arrive in the same order as the lookup slots 1 to 7 that the subclass reads.
   */
  protected ModuleFragmentProductFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etFeedbackContent,
      android.widget.EditText etContactNumber,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvCommit,
      android.widget.LinearLayout llOnlineChat,
      android.widget.TextView llOnlineChatTime,
      android.widget.TextView tvOnlineChat,
      android.widget.TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etFeedbackContent = etFeedbackContent;
    this.etContactNumber = etContactNumber;
    this.tvCommit = tvCommit;
    this.llOnlineChat = llOnlineChat;
    this.llOnlineChatTime = llOnlineChatTime;
    this.tvOnlineChat = tvOnlineChat;
    this.tvTip = tvTip;
  }
}
