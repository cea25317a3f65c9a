/*
 * Gives the settings screen's code typed handles to its eighteen views, from the cache-size text
 * and cleanup row to the version, privacy, auto-buy and download-progress controls. Every handle
 * is a public final field, set once when a subclass passes the already-found views to the
 * protected constructor, so no field can be reassigned later.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_setting, looked up once by the generated subclass.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCacheSize;

  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * Declared as ShapeTextView, not TextView, so the view in the layout must be that class or a
   * subclass of it for the subclass's cast to succeed.
   */
  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvVersionUpdate;

  @NonNull
  public final android.widget.TextView tvPrivacy;

  @NonNull
  public final android.widget.TextView tvPrivacyPolicy;

  @NonNull
  public final android.widget.LinearLayout llCleanCache;

  @NonNull
  public final android.widget.LinearLayout llLogout;

  @NonNull
  public final android.widget.TextView tvCloseAccount;

  @NonNull
  public final android.widget.TextView tvPrivacySetting;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * A CheckBox, so its state is read with isChecked(); this class neither stores nor restores that
   * state.
   */
  @NonNull
  public final android.widget.CheckBox cbAutoBuy;

  @NonNull
  public final android.widget.TextView tvAppName;

  @NonNull
  public final android.widget.TextView tvSlogan;

  @NonNull
  public final android.widget.TextView tvVersion;

  @NonNull
  public final android.widget.LinearLayout llDouyinGold;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView tvProgress;

  /**
   * Another ProgressBar, separate from progressBar; code that sets progress has to pick the field
   * it means.
   */
  @NonNull
  public final android.widget.ProgressBar llDownloadProgress;

  /**
   * Eighteen views arrive in slot order 1 to 18; many neighbours share the TextView type, so
   * swapping two of those arguments compiles silently and links fields to the wrong views.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvCacheSize,
      android.widget.ImageView ivBack,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvVersionUpdate,
      android.widget.TextView tvPrivacy,
      android.widget.TextView tvPrivacyPolicy,
      android.widget.LinearLayout llCleanCache,
      android.widget.LinearLayout llLogout,
      android.widget.TextView tvCloseAccount,
      android.widget.TextView tvPrivacySetting,
      android.widget.TextView tvTitle,
      android.widget.CheckBox cbAutoBuy,
      android.widget.TextView tvAppName,
      android.widget.TextView tvSlogan,
      android.widget.TextView tvVersion,
      android.widget.LinearLayout llDouyinGold,
      android.widget.ProgressBar progressBar,
      android.widget.TextView tvProgress,
      android.widget.ProgressBar llDownloadProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCacheSize = tvCacheSize;
    this.ivBack = ivBack;
    this.tvVersionUpdate = tvVersionUpdate;
    this.tvPrivacy = tvPrivacy;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.llCleanCache = llCleanCache;
    this.llLogout = llLogout;
    this.tvCloseAccount = tvCloseAccount;
    this.tvPrivacySetting = tvPrivacySetting;
    this.tvTitle = tvTitle;
    this.cbAutoBuy = cbAutoBuy;
    this.tvAppName = tvAppName;
    this.tvSlogan = tvSlogan;
    this.tvVersion = tvVersion;
    this.llDouyinGold = llDouyinGold;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
    this.llDownloadProgress = llDownloadProgress;
  }
}
