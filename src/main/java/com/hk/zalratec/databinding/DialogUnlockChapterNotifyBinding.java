/*
 * Keeps typed references to the views of one layout in public final fields, filled once through
 * the protected constructor by a generated subclass.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_unlock_chapter_notify, looked up once by the generated subclass.
 */
public abstract class DialogUnlockChapterNotifyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView rechargeMoneyText;

  @NonNull
  public final android.widget.RelativeLayout rlRecharge;

  @NonNull
  public final android.widget.TextView watchText;

  @NonNull
  public final android.widget.TextView chapterCountText;

  @NonNull
  public final android.widget.ImageView imClose;

  @NonNull
  public final android.widget.TextView btnToWatchAd;

  /**
   * Parameter order, not assignment order, is what the subclass must follow: rechargeMoneyText
   * comes first and btnToWatchAd last.
   */
  protected DialogUnlockChapterNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView rechargeMoneyText,
      android.widget.RelativeLayout rlRecharge,
      android.widget.TextView watchText,
      android.widget.TextView chapterCountText,
      android.widget.ImageView imClose,
      android.widget.TextView btnToWatchAd) {
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are assigned in a different order from the parameters; since each final field is
    // matched by name and set once, the order has no effect.
    this.chapterCountText = chapterCountText;
    this.imClose = imClose;
    this.btnToWatchAd = btnToWatchAd;
    this.rechargeMoneyText = rechargeMoneyText;
    this.rlRecharge = rlRecharge;
    this.watchText = watchText;
  }
}
