/*
 * Stores the views of one layout in public final fields so callers use them directly; the
 * protected constructor, called once by a generated subclass, passes the base arguments up before
 * assigning.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_sign_reward, looked up once by the generated subclass.
 */
public abstract class DialogSignRewardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.RelativeLayout rlSign;

  @NonNull
  public final android.widget.ImageView goldImage;

  @NonNull
  public final android.widget.TextView freeTimeText;

  @NonNull
  public final android.widget.CheckBox notifyToggle;

  /**
   * ivBack and goldImage are both ImageViews, so the subclass must pass them in exactly this order
   * or each field gets the other view.
   */
  protected DialogSignRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.RelativeLayout rlSign,
      android.widget.ImageView goldImage,
      android.widget.TextView freeTimeText,
      android.widget.CheckBox notifyToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rlSign = rlSign;
    this.goldImage = goldImage;
    this.freeTimeText = freeTimeText;
    this.notifyToggle = notifyToggle;
  }
}
