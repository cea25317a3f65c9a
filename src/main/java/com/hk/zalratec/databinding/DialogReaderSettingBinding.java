/*
 * Exposes twenty-nine views of a layout as public final fields: RadioButtons, RadioButtonCenters,
 * a RadioGroup and a NestRadioGroup, two RecyclerViews, TextViews, ShapeTextViews, a LinearLayout
 * and plain Views. A subclass finds the views and calls the protected constructor. That
 * constructor passes the binding component, root and observed-field count to ViewDataBinding, then
 * assigns each field once. Being final, the fields cannot be repointed after construction.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.zalratec.widget.RadioButtonCenter;
import com.dalreto.base.ui.widget.NestRadioGroup;
import com.dalreto.base.ui.widget.shape.ShapeTextView;

public abstract class DialogReaderSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final RecyclerView rvPrimary;

  @NonNull
  public final LinearLayout llSection;

  @NonNull
  public final RadioButtonCenter rbClose;

  @NonNull
  public final RadioButtonCenter rbLoosen;

  @NonNull
  public final RadioButtonCenter rbNormal;

  @NonNull
  public final RadioGroup rgGroup;

  @NonNull
  public final NestRadioGroup rgNested;

  @NonNull
  public final RadioButton rbFirst;

  @NonNull
  public final RadioButton rbSecond;

  @NonNull
  public final RecyclerView rvSecond;

  @NonNull
  public final RadioButton rbThird;

  @NonNull
  public final RadioButton rbFourth;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final ShapeTextView btnOne;

  @NonNull
  public final ShapeTextView btnTwo;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvFive;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewSpacer;

  /**
   * The last seven fields, from rvCover to tvFontIncrease, take the last seven constructor
   * parameters and are assigned first in the body. That order has no effect, because each field is
   * set once from its own parameter.
   */
  @NonNull
  public final android.widget.RadioButton rvCover;

  @NonNull
  public final android.widget.RadioButton rvNone;

  @NonNull
  public final android.widget.RadioButton rvScroll;

  @NonNull
  public final android.widget.RadioButton rvSimulation;

  @NonNull
  public final android.widget.TextView currTvFont;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvFontReduce;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvFontIncrease;

  /**
   * Parameters are positional, so a subclass must pass each view in exactly this order. Several
   * neighbours share a type; for example, rbFirst and rbSecond are both RadioButtons, and swapping
   * them would compile but bind the wrong view to each field.
   */
  protected DialogReaderSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvHeader, RecyclerView rvPrimary, LinearLayout llSection,
      RadioButtonCenter rbClose, RadioButtonCenter rbLoosen, RadioButtonCenter rbNormal,
      RadioGroup rgGroup, NestRadioGroup rgNested, RadioButton rbFirst, RadioButton rbSecond,
      RecyclerView rvSecond, RadioButton rbThird, RadioButton rbFourth, TextView tvLabel,
      TextView tvOne, TextView tvTwo, TextView tvThree, ShapeTextView btnOne, ShapeTextView btnTwo,
      TextView tvFour, TextView tvSecondLabel, CheckBox cbFirst, TextView tvFive,
      CheckBox cbSecond, View viewDivider, View viewSpacer,
      android.widget.RadioButton rvCover,
      android.widget.RadioButton rvNone,
      android.widget.RadioButton rvScroll,
      android.widget.RadioButton rvSimulation,
      android.widget.TextView currTvFont,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvFontReduce,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvFontIncrease) {
    // The super call must come first, as Java requires, so ViewDataBinding holds the root and
    // binding component before any field here is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCover = rvCover;
    this.rvNone = rvNone;
    this.rvScroll = rvScroll;
    this.rvSimulation = rvSimulation;
    this.currTvFont = currTvFont;
    this.tvFontReduce = tvFontReduce;
    this.tvFontIncrease = tvFontIncrease;
    this.tvHeader = tvHeader;
    this.rvPrimary = rvPrimary;
    this.llSection = llSection;
    this.rbClose = rbClose;
    this.rbLoosen = rbLoosen;
    this.rbNormal = rbNormal;
    this.rgGroup = rgGroup;
    this.rgNested = rgNested;
    this.rbFirst = rbFirst;
    this.rbSecond = rbSecond;
    this.rvSecond = rvSecond;
    this.rbThird = rbThird;
    this.rbFourth = rbFourth;
    this.tvOne = tvOne;
    this.tvTwo = tvTwo;
    this.tvThree = tvThree;
    this.btnOne = btnOne;
    this.btnTwo = btnTwo;
    this.tvFour = tvFour;
    this.tvFive = tvFive;
    this.viewDivider = viewDivider;
    this.viewSpacer = viewSpacer;
  }
}
