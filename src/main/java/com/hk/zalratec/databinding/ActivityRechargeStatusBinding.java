/*
 * Keeps eleven views of one layout as public final fields, assigned once by the constructor: six
 * TextViews, three ImageViews and two plain Views.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_recharge_status, looked up once by the generated subclass.
 */
public abstract class ActivityRechargeStatusBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView btnFinish;

  @NonNull
  public final android.widget.TextView btnRetry;

  /**
   * layoutSuccess and layoutProblem are plain View fields; visibility can be switched directly,
   * but container methods need a cast.
   */
  @NonNull
  public final android.view.View layoutSuccess;

  @NonNull
  public final android.widget.ImageView ivStatus;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.view.View layoutProblem;

  @NonNull
  public final android.widget.TextView tvAmount;

  @NonNull
  public final android.widget.ImageView ivPayType;

  @NonNull
  public final android.widget.TextView tvPayType;

  @NonNull
  public final android.widget.TextView tvOrderName;

  /**
   * The subclass supplies these eleven views by position; the six TextView parameters are
   * interchangeable to the compiler, so their order is the only thing tying each to its field.
   */
  protected ActivityRechargeStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.TextView btnFinish,
      android.widget.TextView btnRetry,
      android.view.View layoutSuccess,
      android.widget.ImageView ivStatus,
      android.widget.TextView tvStatus,
      android.view.View layoutProblem,
      android.widget.TextView tvAmount,
      android.widget.ImageView ivPayType,
      android.widget.TextView tvPayType,
      android.widget.TextView tvOrderName) {
    // _localFieldCount is forwarded unchanged; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.btnFinish = btnFinish;
    this.btnRetry = btnRetry;
    this.layoutSuccess = layoutSuccess;
    this.ivStatus = ivStatus;
    this.tvStatus = tvStatus;
    this.layoutProblem = layoutProblem;
    this.tvAmount = tvAmount;
    this.ivPayType = ivPayType;
    this.tvPayType = tvPayType;
    this.tvOrderName = tvOrderName;
  }
}
