/*
 * Holds the listen panel's views as public final fields, set once through the constructor. The
 * fields are a nested header binding, cover and book texts, playback and settings controls, two
 * AdNativeViews, a VipCardView and a recommendation RecyclerView. The header field is itself a
 * binding object, so its own views are reached through it rather than directly.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of delegate_listen, the listen panel, looked up once by the generated subclass.
 */
public abstract class DelegateListenBinding extends ViewDataBinding {
  /**
   * Typed as LayoutListenHeaderBinding, a binding of its own over the header subtree, rather than
   * as a View.
   */
  @NonNull
  public final com.hk.zalratec.databinding.LayoutListenHeaderBinding header;

  @NonNull
  public final android.widget.ImageView imCover;

  @NonNull
  public final android.widget.TextView tvBookName;

  @NonNull
  public final android.widget.TextView tvBookChapter;

  /**
   * ShapeTextView is a widget from the com.dalreto.base library.
   */
  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvVoiceType;

  /**
   * imPrevious, imPlayPause and imNext are three ImageViews declared in that order, so their
   * constructor arguments must follow it too.
   */
  @NonNull
  public final android.widget.ImageView imPrevious;

  @NonNull
  public final android.widget.ImageView imPlayPause;

  @NonNull
  public final android.widget.ImageView imNext;

  @NonNull
  public final android.widget.TextView tvJoinBookshelf;

  @NonNull
  public final android.widget.TextView tvTiming;

  @NonNull
  public final android.widget.TextView tvSpeed;

  @NonNull
  public final android.widget.TextView tvOriginText;

  @NonNull
  public final android.widget.TextView tvVideoForFree;

  /**
   * adNativeView and adBannerView share the AdNativeView type. Only their argument order keeps
   * them apart.
   */
  @NonNull
  public final com.hk.zalratec.widget.AdNativeView adNativeView;

  @NonNull
  public final com.hk.zalratec.widget.AdNativeView adBannerView;

  /**
   * VipCardView is a custom view from the app's mine module.
   */
  @NonNull
  public final com.hk.zalratec.module.mine.VipCardView vipCard;

  @NonNull
  public final android.widget.TextView tvRecommend;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRecommend;

  /**
   * Eighteen parameters follow the field order exactly. Same-typed neighbours, such as the runs of
   * TextViews and ImageViews and the two AdNativeViews, could be passed swapped without a compile
   * error.
   */
  protected DelegateListenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.hk.zalratec.databinding.LayoutListenHeaderBinding header,
      android.widget.ImageView imCover,
      android.widget.TextView tvBookName,
      android.widget.TextView tvBookChapter,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvVoiceType,
      android.widget.ImageView imPrevious,
      android.widget.ImageView imPlayPause,
      android.widget.ImageView imNext,
      android.widget.TextView tvJoinBookshelf,
      android.widget.TextView tvTiming,
      android.widget.TextView tvSpeed,
      android.widget.TextView tvOriginText,
      android.widget.TextView tvVideoForFree,
      com.hk.zalratec.widget.AdNativeView adNativeView,
      com.hk.zalratec.widget.AdNativeView adBannerView,
      com.hk.zalratec.module.mine.VipCardView vipCard,
      android.widget.TextView tvRecommend,
      androidx.recyclerview.widget.RecyclerView rvRecommend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.imCover = imCover;
    this.tvBookName = tvBookName;
    this.tvBookChapter = tvBookChapter;
    this.tvVoiceType = tvVoiceType;
    this.imPrevious = imPrevious;
    this.imPlayPause = imPlayPause;
    this.imNext = imNext;
    this.tvJoinBookshelf = tvJoinBookshelf;
    this.tvTiming = tvTiming;
    this.tvSpeed = tvSpeed;
    this.tvOriginText = tvOriginText;
    this.tvVideoForFree = tvVideoForFree;
    this.adNativeView = adNativeView;
    this.adBannerView = adBannerView;
    this.vipCard = vipCard;
    this.tvRecommend = tvRecommend;
    this.rvRecommend = rvRecommend;
  }
}
