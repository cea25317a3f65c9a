/*
 * Collects the sign screen's thirteen views as public final fields: a notice CheckBox, a
 * ShapeConstraintLayout, a RecyclerView, a RelativeLayout, two ImageViews and seven TextViews. A
 * subclass finds the views, casts them and passes them to the protected constructor once; nothing
 * here changes them afterward.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_sign, looked up once by the generated subclass.
 */
public abstract class ActivitySignBinding extends ViewDataBinding {
  /**
   * A CheckBox, so besides its text it carries a checked state that callers can read and toggle.
   */
  @NonNull
  public final android.widget.CheckBox tvSignNoticeBtn;

  /**
   * Declared with the ShapeConstraintLayout class; the subclass's cast fails unless the layout
   * uses that class or a subclass of it.
   */
  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeConstraintLayout slContent;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcyContent;

  @NonNull
  public final android.widget.RelativeLayout rlSign;

  @NonNull
  public final android.widget.ImageView imSign;

  @NonNull
  public final android.widget.TextView tvTimes;

  @NonNull
  public final android.widget.TextView tvTimesText;

  @NonNull
  public final android.widget.TextView tvBottom;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvRule;

  @NonNull
  public final android.widget.TextView tvSignDays;

  @NonNull
  public final android.widget.TextView tvReward;

  /**
   * Order is slot order 1 to 13 in the subclass; the run of TextView arguments can be reordered
   * without a compile error, so keep both sides aligned.
   */
  protected ActivitySignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox tvSignNoticeBtn,
      com.dalreto.base.ui.widget.shape.ShapeConstraintLayout slContent,
      androidx.recyclerview.widget.RecyclerView rcyContent,
      android.widget.RelativeLayout rlSign,
      android.widget.ImageView imSign,
      android.widget.TextView tvTimes,
      android.widget.TextView tvTimesText,
      android.widget.TextView tvBottom,
      android.widget.ImageView ivBack,
      android.widget.TextView tvTitle,
      android.widget.TextView tvRule,
      android.widget.TextView tvSignDays,
      android.widget.TextView tvReward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSignNoticeBtn = tvSignNoticeBtn;
    this.slContent = slContent;
    this.rcyContent = rcyContent;
    this.rlSign = rlSign;
    this.imSign = imSign;
    this.tvTimes = tvTimes;
    this.tvTimesText = tvTimesText;
    this.tvBottom = tvBottom;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvRule = tvRule;
    this.tvSignDays = tvSignDays;
    this.tvReward = tvReward;
  }
}
