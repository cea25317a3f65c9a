/*
 * Gives callers typed, non-null access to the views of one layout, so other code can reach them
 * without searching the tree. A generated subclass resolves the views once and hands them to the
 * protected constructor. That constructor passes the binding component, root and observed-field
 * count to the base class and then stores each view in its final field. Nothing is looked up again
 * later, so each field stays tied to the tree inflated with this binding.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_reader_recharge, looked up once by the generated subclass.
 */
public abstract class DialogReaderRechargeBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clHeader;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeConstraintLayout clShapeBg;

  @NonNull
  public final android.widget.ImageView imDismiss;

  @NonNull
  public final android.widget.LinearLayout llInterests;

  /**
   * rbAli and rbWx share the RadioButton type, as rlAli and rlWx share RelativeLayout, so only
   * argument position keeps each pair apart.
   */
  @NonNull
  public final android.widget.RadioButton rbAli;

  @NonNull
  public final android.widget.RadioButton rbWx;

  /**
   * rechargeButton and rechargeView are separate fields of the same RechargeButtonView type,
   * filled from different argument positions.
   */
  @NonNull
  public final com.hk.zalratec.module.recharge.v2.recharge_list.RechargeButtonView rechargeButton;

  /**
   * Typed as the custom NestRadioGroup, while rgPayType is a plain RadioGroup, so code that
   * handles both groups must go through each field's own type.
   */
  @NonNull
  public final com.dalreto.base.ui.widget.NestRadioGroup rgPayMethod;

  @NonNull
  public final android.widget.RelativeLayout rlAli;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeFrameLayout rootLayout;

  @NonNull
  public final android.widget.RelativeLayout rlWx;

  /**
   * rvRecharge and rvCombo are stored without any adapter being set here; whatever fills them
   * lives outside this class.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRecharge;

  @NonNull
  public final android.widget.TextView tv2;

  /**
   * Declared as a plain View, so only View methods are reachable on it without a cast.
   */
  @NonNull
  public final android.view.View tv3;

  @NonNull
  public final android.widget.TextView tvCloseAd;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvCloseAdTitle;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvComboName;

  @NonNull
  public final android.widget.TextView tvRechargeNotify;

  @NonNull
  public final android.widget.TextView tvRenewDesc;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvVideoForFree;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvViewAllInterests;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeConstraintLayout layoutContent;

  @NonNull
  public final android.widget.TextView tvTrialTip;

  @NonNull
  public final android.view.View vDivider;

  @NonNull
  public final com.hk.zalratec.module.recharge.v2.recharge_list.RechargeButtonView rechargeView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCombo;

  @NonNull
  public final android.widget.TextView tvBenefit;

  @NonNull
  public final android.widget.TextView tvTips;

  @NonNull
  public final android.widget.TextView tvComboDesc;

  @NonNull
  public final android.widget.RelativeLayout rlRoot;

  @NonNull
  public final android.widget.RadioGroup rgPayType;

  /**
   * Parameter order is the contract with the subclass, which passes views by position; many
   * neighbours share a type (TextView, ShapeTextView, RadioButton), so inserting or reordering a
   * parameter can compile and still put views in the wrong fields.
   */
  protected DialogReaderRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clHeader,
      com.dalreto.base.ui.widget.shape.ShapeConstraintLayout clShapeBg,
      android.widget.ImageView imDismiss,
      android.widget.LinearLayout llInterests,
      android.widget.RadioButton rbAli,
      android.widget.RadioButton rbWx,
      com.hk.zalratec.module.recharge.v2.recharge_list.RechargeButtonView rechargeButton,
      com.dalreto.base.ui.widget.NestRadioGroup rgPayMethod,
      android.widget.RelativeLayout rlAli,
      com.dalreto.base.ui.widget.shape.ShapeFrameLayout rootLayout,
      android.widget.RelativeLayout rlWx,
      androidx.recyclerview.widget.RecyclerView rvRecharge,
      android.widget.TextView tv2,
      android.view.View tv3,
      android.widget.TextView tvCloseAd,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvCloseAdTitle,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvComboName,
      android.widget.TextView tvRechargeNotify,
      android.widget.TextView tvRenewDesc,
      android.widget.TextView tvTitle,
      android.widget.TextView tvVideoForFree,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvViewAllInterests,
      com.dalreto.base.ui.widget.shape.ShapeConstraintLayout layoutContent,
      android.widget.TextView tvTrialTip,
      android.view.View vDivider,
      com.hk.zalratec.module.recharge.v2.recharge_list.RechargeButtonView rechargeView,
      androidx.recyclerview.widget.RecyclerView rvCombo,
      android.widget.TextView tvBenefit,
      android.widget.TextView tvTips,
      android.widget.TextView tvComboDesc,
      android.widget.RelativeLayout rlRoot,
      android.widget.RadioGroup rgPayType) {
    // The base constructor runs first, as Java requires, so it holds the root and field count
    // before any view field is assigned; each final field is then set exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.clHeader = clHeader;
    this.clShapeBg = clShapeBg;
    this.imDismiss = imDismiss;
    this.llInterests = llInterests;
    this.rbAli = rbAli;
    this.rbWx = rbWx;
    this.rechargeButton = rechargeButton;
    this.rgPayMethod = rgPayMethod;
    this.rlAli = rlAli;
    this.rootLayout = rootLayout;
    this.rlWx = rlWx;
    this.rvRecharge = rvRecharge;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvCloseAd = tvCloseAd;
    this.tvCloseAdTitle = tvCloseAdTitle;
    this.tvComboName = tvComboName;
    this.tvRechargeNotify = tvRechargeNotify;
    this.tvRenewDesc = tvRenewDesc;
    this.tvTitle = tvTitle;
    this.tvVideoForFree = tvVideoForFree;
    this.tvViewAllInterests = tvViewAllInterests;
    this.layoutContent = layoutContent;
    this.tvTrialTip = tvTrialTip;
    this.vDivider = vDivider;
    this.rechargeView = rechargeView;
    this.rvCombo = rvCombo;
    this.tvBenefit = tvBenefit;
    this.tvTips = tvTips;
    this.tvComboDesc = tvComboDesc;
    this.rlRoot = rlRoot;
    this.rgPayType = rgPayType;
  }
}
