/*
 * Holds the recharge screen's views as final fields that the protected constructor sets once. They
 * include avatar and VIP header images, two payment radio groups, the rbAli and rbWx buttons, the
 * rlAli and rlWx layouts, the rvRecharge and rvCombo lists, a custom recharge button, and
 * agreement, notice, status and login texts. A subclass supplies every view in one call, so the
 * binding is complete as soon as construction returns and callers never search the view tree
 * themselves.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_recharge, looked up once by the generated subclass.
 */
public abstract class FragmentRechargeBinding extends ViewDataBinding {
  /**
   * imAvatar and ivAvatar further down are separate fields filled from separate constructor
   * arguments; setting an image on one does not touch the other.
   */
  @NonNull
  public final android.widget.ImageView imAvatar;

  @NonNull
  public final android.widget.ImageView imVipHeader;

  @NonNull
  public final android.widget.LinearLayout llVipItem;

  @NonNull
  public final android.widget.RadioButton rbAli;

  @NonNull
  public final android.widget.RadioButton rbWx;

  @NonNull
  public final com.hk.zalratec.module.recharge.v2.recharge_list.RechargeButtonView rechargeButton;

  /**
   * Typed as NestRadioGroup, unlike rgPay further down, which is a platform RadioGroup; code that
   * handles both groups must go through each one's own type.
   */
  @NonNull
  public final com.dalreto.base.ui.widget.NestRadioGroup rgPayMethod;

  @NonNull
  public final android.widget.RelativeLayout rlAli;

  @NonNull
  public final android.widget.RelativeLayout rlWx;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRecharge;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tv1;

  @NonNull
  public final android.widget.TextView tvPrivacyAgreement;

  @NonNull
  public final android.widget.TextView tvRechargeNotify;

  @NonNull
  public final android.widget.TextView tvRechargeRecord;

  @NonNull
  public final android.widget.TextView tvRenewDesc;

  @NonNull
  public final android.widget.TextView tvServiceAgreement;

  @NonNull
  public final android.widget.TextView tvToLogin;

  /**
   * Despite its tv prefix this is an ImageView, so it has no setText, and casting it to TextView
   * fails at run time.
   */
  @NonNull
  public final android.widget.ImageView tvToLoginLabel;

  @NonNull
  public final android.widget.TextView tvVipStatus;

  @NonNull
  public final android.widget.RadioGroup rgPay;

  @NonNull
  public final android.widget.TextView tvNotice;

  @NonNull
  public final android.widget.ImageView ivArrow;

  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCombo;

  @NonNull
  public final android.widget.TextView tvDesc;

  /**
   * All 25 views arrive by position. Parameters of the same type, such as the many TextViews, can
   * be swapped without any compile error, so the caller's argument order must follow this list
   * exactly.
   */
  protected FragmentRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imAvatar,
      android.widget.ImageView imVipHeader,
      android.widget.LinearLayout llVipItem,
      android.widget.RadioButton rbAli,
      android.widget.RadioButton rbWx,
      com.hk.zalratec.module.recharge.v2.recharge_list.RechargeButtonView rechargeButton,
      com.dalreto.base.ui.widget.NestRadioGroup rgPayMethod,
      android.widget.RelativeLayout rlAli,
      android.widget.RelativeLayout rlWx,
      androidx.recyclerview.widget.RecyclerView rvRecharge,
      com.dalreto.base.ui.widget.shape.ShapeTextView tv1,
      android.widget.TextView tvPrivacyAgreement,
      android.widget.TextView tvRechargeNotify,
      android.widget.TextView tvRechargeRecord,
      android.widget.TextView tvRenewDesc,
      android.widget.TextView tvServiceAgreement,
      android.widget.TextView tvToLogin,
      android.widget.ImageView tvToLoginLabel,
      android.widget.TextView tvVipStatus,
      android.widget.RadioGroup rgPay,
      android.widget.TextView tvNotice,
      android.widget.ImageView ivArrow,
      android.widget.ImageView ivAvatar,
      androidx.recyclerview.widget.RecyclerView rvCombo,
      android.widget.TextView tvDesc) {
    // The base class is initialised first; only then are the final view fields assigned, each
    // exactly once as Java requires for finals.
    super(_bindingComponent, _root, _localFieldCount);
    this.imAvatar = imAvatar;
    this.imVipHeader = imVipHeader;
    this.llVipItem = llVipItem;
    this.rbAli = rbAli;
    this.rbWx = rbWx;
    this.rechargeButton = rechargeButton;
    this.rgPayMethod = rgPayMethod;
    this.rlAli = rlAli;
    this.rlWx = rlWx;
    this.rvRecharge = rvRecharge;
    this.tv1 = tv1;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvRechargeNotify = tvRechargeNotify;
    this.tvRechargeRecord = tvRechargeRecord;
    this.tvRenewDesc = tvRenewDesc;
    this.tvServiceAgreement = tvServiceAgreement;
    this.tvToLogin = tvToLogin;
    this.tvToLoginLabel = tvToLoginLabel;
    this.tvVipStatus = tvVipStatus;
    this.rgPay = rgPay;
    this.tvNotice = tvNotice;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.rvCombo = rvCombo;
    this.tvDesc = tvDesc;
  }
}
