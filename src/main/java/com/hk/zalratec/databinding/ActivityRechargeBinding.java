/*
 * Holds twenty-two views of one layout as public final fields: fifteen TextViews, four ImageViews,
 * one RecyclerView and two plain Views. All are assigned once by the constructor and none is read
 * or written here, so setting text, images or list contents is left to whoever holds the binding.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a layout the mapper does not list, looked up once by the generated subclass.
 */
public abstract class ActivityRechargeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvUserName;

  @NonNull
  public final android.widget.TextView tvVipExpire;

  @NonNull
  public final android.widget.TextView btnPay;

  /**
   * A RecyclerView draws no items until its holder sets a layout manager and an adapter on it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRecharge;

  @NonNull
  public final android.widget.ImageView ivTurntable;

  @NonNull
  public final android.widget.TextView tvDefaultDiscount;

  /**
   * layoutPackage and layoutBottom are typed as plain View, so showing or hiding them works
   * directly, but calls on a specific container class need a cast.
   */
  @NonNull
  public final android.view.View layoutPackage;

  @NonNull
  public final android.view.View layoutBottom;

  @NonNull
  public final android.widget.ImageView ivGender;

  /**
   * tvOriginalPrice and tvOriginalPriceLabel are separate fields, so updating one leaves the
   * other's text untouched.
   */
  @NonNull
  public final android.widget.TextView tvOriginalPrice;

  @NonNull
  public final android.widget.ImageView ivBackground;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvFeedback;

  @NonNull
  public final android.widget.TextView tvPrivacy;

  @NonNull
  public final android.widget.TextView tvVipPolicy;

  @NonNull
  public final android.widget.TextView tvRechargeRecord;

  @NonNull
  public final android.widget.TextView btnActivity;

  @NonNull
  public final android.widget.TextView tvTimeDesc;

  @NonNull
  public final android.widget.TextView tvFinalPrice;

  @NonNull
  public final android.widget.TextView tvOriginalPriceLabel;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvActivityTips;

  /**
   * Parameter order equals field order, and callers pass views by position; with fifteen TextView
   * parameters, a swap anywhere compiles and puts text in the wrong view.
   */
  protected ActivityRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvUserName,
      android.widget.TextView tvVipExpire,
      android.widget.TextView btnPay,
      androidx.recyclerview.widget.RecyclerView rvRecharge,
      android.widget.ImageView ivTurntable,
      android.widget.TextView tvDefaultDiscount,
      android.view.View layoutPackage,
      android.view.View layoutBottom,
      android.widget.ImageView ivGender,
      android.widget.TextView tvOriginalPrice,
      android.widget.ImageView ivBackground,
      android.widget.ImageView ivBack,
      android.widget.TextView tvFeedback,
      android.widget.TextView tvPrivacy,
      android.widget.TextView tvVipPolicy,
      android.widget.TextView tvRechargeRecord,
      android.widget.TextView btnActivity,
      android.widget.TextView tvTimeDesc,
      android.widget.TextView tvFinalPrice,
      android.widget.TextView tvOriginalPriceLabel,
      android.widget.TextView tvDesc,
      android.widget.TextView tvActivityTips) {
    // _localFieldCount goes to the base class unchanged; it sets how many observable fields the
    // binding can track.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvUserName = tvUserName;
    this.tvVipExpire = tvVipExpire;
    this.btnPay = btnPay;
    this.rvRecharge = rvRecharge;
    this.ivTurntable = ivTurntable;
    this.tvDefaultDiscount = tvDefaultDiscount;
    this.layoutPackage = layoutPackage;
    this.layoutBottom = layoutBottom;
    this.ivGender = ivGender;
    this.tvOriginalPrice = tvOriginalPrice;
    this.ivBackground = ivBackground;
    this.ivBack = ivBack;
    this.tvFeedback = tvFeedback;
    this.tvPrivacy = tvPrivacy;
    this.tvVipPolicy = tvVipPolicy;
    this.tvRechargeRecord = tvRechargeRecord;
    this.btnActivity = btnActivity;
    this.tvTimeDesc = tvTimeDesc;
    this.tvFinalPrice = tvFinalPrice;
    this.tvOriginalPriceLabel = tvOriginalPriceLabel;
    this.tvDesc = tvDesc;
    this.tvActivityTips = tvActivityTips;
  }
}
