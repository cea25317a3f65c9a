/*
 * Exposes the views of the ranking recommendation layout as fifteen public final fields, including
 * the category radio group and buttons, the novel list, the slide tab layout and an exposure
 * frame. The constructor receives seventeen view arguments and assigns fifteen of them to fields
 * of the same name after ViewDataBinding is initialised.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.zalratec.module.recommend.tab.widget.ExposureFrameLayout;
import com.hk.zalratec.widget.SlideTabTagLayout;

public abstract class BinderRecommendRankBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final RadioGroup radioGroupCategory;

  @NonNull
  public final ImageView imMoreCategory;

  @NonNull
  public final RadioButton radioCategory1;

  @NonNull
  public final RadioButton radioCategory2;

  @NonNull
  public final RadioButton radioCategory3;

  @NonNull
  public final ExposureFrameLayout exposureLayout;

  @NonNull
  public final RecyclerView rvNovel;

  @NonNull
  public final SlideTabTagLayout slideTabLayout;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvMoreRank;

  /**
   * Holds whatever view the subclass passes as rootView, which need not be the root given to the
   * base class as _root.
   */
  @NonNull
  public final android.view.View rootView;

  @NonNull
  public final android.widget.RadioGroup groupCategory;

  @NonNull
  public final android.widget.RadioButton rbRank1;

  @NonNull
  public final android.widget.RadioButton rbRank2;

  @NonNull
  public final android.widget.RadioButton rbRank3;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcyNovel;

  /**
   * Arguments run in parameter order, which differs from both the field order and the assignment
   * order, so a subclass must pass each view to the exact parameter it belongs to.
   */
  protected BinderRecommendRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.hk.draberex.view.DisableHorizontalFrameLayout adLayout, RadioGroup radioGroupCategory,
      ImageView imMoreCategory, RadioButton radioCategory1, RadioButton radioCategory2,
      RadioButton radioCategory3, ExposureFrameLayout exposureLayout, RecyclerView rvNovel,
      com.hk.draberex.view.DisableHorizontalFrameLayout slideLayout, SlideTabTagLayout slideTabLayout,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvMoreRank,
      android.view.View rootView,
      android.widget.RadioGroup groupCategory,
      android.widget.RadioButton rbRank1,
      android.widget.RadioButton rbRank2,
      android.widget.RadioButton rbRank3,
      androidx.recyclerview.widget.RecyclerView rcyNovel) {
    // Field assignments follow the base call; their order among themselves has no effect.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.groupCategory = groupCategory;
    this.rbRank1 = rbRank1;
    this.rbRank2 = rbRank2;
    this.rbRank3 = rbRank3;
    this.rcyNovel = rcyNovel;
    this.radioGroupCategory = radioGroupCategory;
    this.imMoreCategory = imMoreCategory;
    this.radioCategory1 = radioCategory1;
    this.radioCategory2 = radioCategory2;
    this.radioCategory3 = radioCategory3;
    this.exposureLayout = exposureLayout;
    this.rvNovel = rvNovel;
    this.slideTabLayout = slideTabLayout;
    this.tvMoreRank = tvMoreRank;
  }
}
