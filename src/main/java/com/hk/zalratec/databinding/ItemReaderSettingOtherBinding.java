/*
 * Holds the nineteen id'd views of its layout as final public fields: thirteen TextViews, a
 * ShapeRelativeLayout, a RecyclerView, a LinearLayout and three RadioButtons. A subclass
 * constructor passes the component, root and local field count to ViewDataBinding, then stores
 * each view once in parameter order.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of item_reader_setting_other, looked up once by the generated subclass.
 */
public abstract class ItemReaderSettingOtherBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tv;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeRelativeLayout container;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPrimary;

  @NonNull
  public final android.widget.LinearLayout llSection;

  @NonNull
  public final android.widget.TextView tvThree;

  @NonNull
  public final android.widget.TextView tvOne;

  @NonNull
  public final android.widget.TextView tvTwo;

  @NonNull
  public final android.widget.TextView tvFive;

  @NonNull
  public final android.widget.TextView currTvFont;

  /**
   * tvFontReduce and tvFontIncrease are plain TextViews, and no click handling is set here.
   */
  @NonNull
  public final android.widget.TextView tvFontReduce;

  @NonNull
  public final android.widget.TextView tvFontIncrease;

  @NonNull
  public final android.widget.TextView tvFour;

  /**
   * Declared as TextView, as are rvNone, rvScroll and rvSimulation. The subclass therefore casts
   * slots 13 to 16 to TextView, and the layout must use TextView or a subclass of it for these
   * ids.
   */
  @NonNull
  public final android.widget.TextView rvCover;

  @NonNull
  public final android.widget.TextView rvNone;

  @NonNull
  public final android.widget.TextView rvScroll;

  @NonNull
  public final android.widget.TextView rvSimulation;

  /**
   * The three RadioButtons come in slots 17 to 19; this class neither groups them nor sets a
   * checked state.
   */
  @NonNull
  public final android.widget.RadioButton rbClose;

  @NonNull
  public final android.widget.RadioButton rbLoosen;

  @NonNull
  public final android.widget.RadioButton rbNormal;

  /**
   * Parameter order is the slot order 1 to 19 used by the subclass. Reordering the parameters
   * without reordering the casts would store views in the wrong fields or throw
   * ClassCastException.
   */
  protected ItemReaderSettingOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tv,
      com.dalreto.base.ui.widget.shape.ShapeRelativeLayout container,
      androidx.recyclerview.widget.RecyclerView rvPrimary,
      android.widget.LinearLayout llSection,
      android.widget.TextView tvThree,
      android.widget.TextView tvOne,
      android.widget.TextView tvTwo,
      android.widget.TextView tvFive,
      android.widget.TextView currTvFont,
      android.widget.TextView tvFontReduce,
      android.widget.TextView tvFontIncrease,
      android.widget.TextView tvFour,
      android.widget.TextView rvCover,
      android.widget.TextView rvNone,
      android.widget.TextView rvScroll,
      android.widget.TextView rvSimulation,
      android.widget.RadioButton rbClose,
      android.widget.RadioButton rbLoosen,
      android.widget.RadioButton rbNormal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv = tv;
    this.container = container;
    this.rvPrimary = rvPrimary;
    this.llSection = llSection;
    this.tvThree = tvThree;
    this.tvOne = tvOne;
    this.tvTwo = tvTwo;
    this.tvFive = tvFive;
    this.currTvFont = currTvFont;
    this.tvFontReduce = tvFontReduce;
    this.tvFontIncrease = tvFontIncrease;
    this.tvFour = tvFour;
    this.rvCover = rvCover;
    this.rvNone = rvNone;
    this.rvScroll = rvScroll;
    this.rvSimulation = rvSimulation;
    this.rbClose = rbClose;
    this.rbLoosen = rbLoosen;
    this.rbNormal = rbNormal;
  }
}
