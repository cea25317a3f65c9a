/*
 * Exposes the twelve views of activity_user_info as final fields: a back image, an avatar image,
 * four LinearLayout rows, and six TextViews for nickname, phone, id, birthday and gender. A
 * subclass looks them up and passes them by position to the protected constructor. Several
 * parameters share the TextView type, so argument order is the only thing that ties each one to
 * its field.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_user_info, looked up once by the generated subclass.
 */
public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView imAvatar;

  /**
   * Declared as a TextView, not a LinearLayout like the other ll fields. The view at ll_nick_name
   * must therefore be a TextView for the subclass cast of slot 3 to succeed.
   */
  @NonNull
  public final android.widget.TextView llNickName;

  @NonNull
  public final android.widget.LinearLayout llGender;

  @NonNull
  public final android.widget.LinearLayout llBirthday;

  @NonNull
  public final android.widget.LinearLayout llId;

  @NonNull
  public final android.widget.LinearLayout llPhone;

  @NonNull
  public final android.widget.TextView tvPhone;

  @NonNull
  public final android.widget.TextView tvId;

  @NonNull
  public final android.widget.TextView tvBirthday;

  @NonNull
  public final android.widget.TextView tvNickName;

  @NonNull
  public final android.widget.TextView tvGender;

  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.ImageView imAvatar,
      android.widget.TextView llNickName,
      android.widget.LinearLayout llGender,
      android.widget.LinearLayout llBirthday,
      android.widget.LinearLayout llId,
      android.widget.LinearLayout llPhone,
      android.widget.TextView tvPhone,
      android.widget.TextView tvId,
      android.widget.TextView tvBirthday,
      android.widget.TextView tvNickName,
      android.widget.TextView tvGender) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.imAvatar = imAvatar;
    this.llNickName = llNickName;
    this.llGender = llGender;
    this.llBirthday = llBirthday;
    this.llId = llId;
    this.llPhone = llPhone;
    this.tvPhone = tvPhone;
    this.tvId = tvId;
    this.tvBirthday = tvBirthday;
    this.tvNickName = tvNickName;
    this.tvGender = tvGender;
  }
}
