/*
 * Exposes the five views of activity_tag_list as final fields: two RadioButtons, a NestRadioGroup
 * from a base library, a ViewPager2 and a back ImageView. A subclass passes them in that order to
 * the protected constructor, which initializes ViewDataBinding and then stores each one.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_tag_list, looked up once by the generated subclass.
 */
public abstract class ActivityTagListBinding extends ViewDataBinding {
  /**
   * rbFirst and rbSecond share a type, so swapping their constructor arguments would still compile
   * but bind them the wrong way round.
   */
  @NonNull
  public final android.widget.RadioButton rbFirst;

  @NonNull
  public final android.widget.RadioButton rbSecond;

  @NonNull
  public final com.dalreto.base.ui.widget.NestRadioGroup magicController;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPage;

  @NonNull
  public final android.widget.ImageView ivBack;

  protected ActivityTagListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RadioButton rbFirst,
      android.widget.RadioButton rbSecond,
      com.dalreto.base.ui.widget.NestRadioGroup magicController,
      androidx.viewpager2.widget.ViewPager2 viewPage,
      android.widget.ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbFirst = rbFirst;
    this.rbSecond = rbSecond;
    this.magicController = magicController;
    this.viewPage = viewPage;
    this.ivBack = ivBack;
  }
}
