/*
 * Holds final, public references to the 32 id'd views of the mine layout, so callers can reach
 * them without findViewById. The constructor is the only place these fields are assigned. It
 * stores each argument as given, with no checks, after ViewDataBinding has taken the root and the
 * binding component. The field types mix platform widgets with custom views, and some differ from
 * what their prefixes suggest, so rely on the declared type rather than the name.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_mine, looked up once by the generated subclass.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imMessage;

  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.ImageView ivHasNewVersion;

  @NonNull
  public final android.widget.LinearLayout llMyAccount;

  /**
   * Typed as the custom VipCardViewV2, not as a LinearLayout, so its members are those of that
   * class.
   */
  @NonNull
  public final com.hk.zalratec.module.mine.VipCardViewV2 llRecharge;

  @NonNull
  public final android.widget.LinearLayout llUserGender;

  @NonNull
  public final android.widget.RelativeLayout rlMessage;

  @NonNull
  public final android.widget.RelativeLayout rlUserInfo;

  /**
   * Held as a LinearLayout, not a TextView, so TextView methods such as setText are not available
   * on it.
   */
  @NonNull
  public final android.widget.LinearLayout tvAboutUs;

  @NonNull
  public final android.widget.TextView tvDailySign;

  @NonNull
  public final android.widget.TextView tvFeedback;

  @NonNull
  public final android.widget.TextView tvMessage;

  /**
   * Typed as ShapeTextView from the base UI library rather than as a plain TextView.
   */
  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvMessageRedPoint;

  @NonNull
  public final android.widget.TextView tvPraise;

  @NonNull
  public final android.widget.TextView tvReadHistory;

  @NonNull
  public final android.widget.TextView tvService;

  @NonNull
  public final android.widget.TextView tvSp;

  @NonNull
  public final android.widget.TextView tvTeenagers;

  @NonNull
  public final android.widget.TextView tvUserId;

  @NonNull
  public final android.widget.TextView tvUserLogin;

  @NonNull
  public final android.widget.TextView tvUserName;

  @NonNull
  public final android.widget.TextView tvUserPreference;

  @NonNull
  public final android.widget.RelativeLayout rlDailySign;

  @NonNull
  public final android.widget.ImageView civUserIcon;

  @NonNull
  public final android.widget.RelativeLayout rlBrowseHistory;

  @NonNull
  public final android.widget.TextView tvUserRemainGolds;

  @NonNull
  public final android.widget.TextView tvUserGender;

  @NonNull
  public final android.widget.TextView tvRechargeRecord;

  @NonNull
  public final android.widget.RelativeLayout rlVerInfo;

  /**
   * This ImageView is a separate field from tvMessageRedPoint; setting one leaves the other
   * unchanged.
   */
  @NonNull
  public final android.widget.ImageView ivMessageRedPoint;

  @NonNull
  public final android.widget.RelativeLayout rlMine;

  @NonNull
  public final android.widget.LinearLayout llBookRecord;

  /**
   * Callers must pass the 32 views in exactly this order. Many neighbouring parameters share the
   * TextView type, so swapping two still compiles and leaves each field pointing at the other's
   * view.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imMessage,
      android.widget.ImageView ivAvatar,
      android.widget.ImageView ivHasNewVersion,
      android.widget.LinearLayout llMyAccount,
      com.hk.zalratec.module.mine.VipCardViewV2 llRecharge,
      android.widget.LinearLayout llUserGender,
      android.widget.RelativeLayout rlMessage,
      android.widget.RelativeLayout rlUserInfo,
      android.widget.LinearLayout tvAboutUs,
      android.widget.TextView tvDailySign,
      android.widget.TextView tvFeedback,
      android.widget.TextView tvMessage,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvMessageRedPoint,
      android.widget.TextView tvPraise,
      android.widget.TextView tvReadHistory,
      android.widget.TextView tvService,
      android.widget.TextView tvSp,
      android.widget.TextView tvTeenagers,
      android.widget.TextView tvUserId,
      android.widget.TextView tvUserLogin,
      android.widget.TextView tvUserName,
      android.widget.TextView tvUserPreference,
      android.widget.RelativeLayout rlDailySign,
      android.widget.ImageView civUserIcon,
      android.widget.RelativeLayout rlBrowseHistory,
      android.widget.TextView tvUserRemainGolds,
      android.widget.TextView tvUserGender,
      android.widget.TextView tvRechargeRecord,
      android.widget.RelativeLayout rlVerInfo,
      android.widget.ImageView ivMessageRedPoint,
      android.widget.RelativeLayout rlMine,
      android.widget.LinearLayout llBookRecord) {
    // Must come first. ViewDataBinding keeps the root view and the binding component, and uses
    // _localFieldCount as the number of observable fields it can track.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments are one to one, and each final field is set exactly once. A null argument is
    // stored as is, because the @NonNull marks are not checked at run time.
    this.imMessage = imMessage;
    this.ivAvatar = ivAvatar;
    this.ivHasNewVersion = ivHasNewVersion;
    this.llMyAccount = llMyAccount;
    this.llRecharge = llRecharge;
    this.llUserGender = llUserGender;
    this.rlMessage = rlMessage;
    this.rlUserInfo = rlUserInfo;
    this.tvAboutUs = tvAboutUs;
    this.tvDailySign = tvDailySign;
    this.tvFeedback = tvFeedback;
    this.tvMessage = tvMessage;
    this.tvMessageRedPoint = tvMessageRedPoint;
    this.tvPraise = tvPraise;
    this.tvReadHistory = tvReadHistory;
    this.tvService = tvService;
    this.tvSp = tvSp;
    this.tvTeenagers = tvTeenagers;
    this.tvUserId = tvUserId;
    this.tvUserLogin = tvUserLogin;
    this.tvUserName = tvUserName;
    this.tvUserPreference = tvUserPreference;
    // Adding a view here requires a new field, a new parameter and a new assignment together,
    // because a final field left unassigned will not compile.
    this.rlDailySign = rlDailySign;
    this.civUserIcon = civUserIcon;
    this.rlBrowseHistory = rlBrowseHistory;
    this.tvUserRemainGolds = tvUserRemainGolds;
    this.tvUserGender = tvUserGender;
    this.tvRechargeRecord = tvRechargeRecord;
    this.rlVerInfo = rlVerInfo;
    this.ivMessageRedPoint = ivMessageRedPoint;
    this.rlMine = rlMine;
    this.llBookRecord = llBookRecord;
  }
}
