/*
 * Holds seven views of the account screen, six of them TextViews, as final fields. A subclass sets
 * them once through the protected constructor. The class stores references only and never writes
 * to the views.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_my_account, looked up once by the generated subclass.
 */
public abstract class ActivityMyAccountBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvRechargeRecord;

  @NonNull
  public final android.widget.TextView tvGiftRecord;

  @NonNull
  public final android.widget.TextView tvConsumeRecord;

  @NonNull
  public final android.widget.TextView tvRecharge;

  @NonNull
  public final android.widget.TextView balanceText;

  @NonNull
  public final android.widget.TextView rechargeText;

  /**
   * With six TextView parameters in a row, a shifted argument would still compile. The subclass's
   * slot order, ids 2 through 7 for those six views, must track this list.
   */
  protected ActivityMyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.TextView tvRechargeRecord,
      android.widget.TextView tvGiftRecord,
      android.widget.TextView tvConsumeRecord,
      android.widget.TextView tvRecharge,
      android.widget.TextView balanceText,
      android.widget.TextView rechargeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvRechargeRecord = tvRechargeRecord;
    this.tvGiftRecord = tvGiftRecord;
    this.tvConsumeRecord = tvConsumeRecord;
    this.tvRecharge = tvRecharge;
    this.balanceText = balanceText;
    this.rechargeText = rechargeText;
  }
}
