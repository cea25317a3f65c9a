package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of binder_listen_recommend_book, looked up once by the generated subclass.
 */
public abstract class BinderListenRecommendBookBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imCover;

  @NonNull
  public final android.widget.TextView tvBookName;

  @NonNull
  public final android.view.View header;

  @NonNull
  public final android.widget.TextView tvVideoForFree;

  @NonNull
  public final android.widget.TextView tvOriginText;

  @NonNull
  public final android.widget.TextView tvVoiceType;

  @NonNull
  public final android.widget.TextView tvTiming;

  @NonNull
  public final android.widget.TextView tvSpeed;

  @NonNull
  public final android.widget.ImageView imPlayPause;

  @NonNull
  public final android.widget.ImageView imPrevious;

  @NonNull
  public final android.widget.ImageView imNext;

  @NonNull
  public final android.widget.TextView tvJoinBookshelf;

  @NonNull
  public final android.view.View vipCard;

  @NonNull
  public final com.hk.zalratec.widget.page.PageView adNativeView;

  @NonNull
  public final android.widget.TextView tvRecommend;

  @NonNull
  public final android.widget.TextView tvBookChapter;

  @NonNull
  public final com.hk.zalratec.widget.AdBannerView adBannerView;

  protected BinderListenRecommendBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imCover,
      android.widget.TextView tvBookName,
      android.view.View header,
      android.widget.TextView tvVideoForFree,
      android.widget.TextView tvOriginText,
      android.widget.TextView tvVoiceType,
      android.widget.TextView tvTiming,
      android.widget.TextView tvSpeed,
      android.widget.ImageView imPlayPause,
      android.widget.ImageView imPrevious,
      android.widget.ImageView imNext,
      android.widget.TextView tvJoinBookshelf,
      android.view.View vipCard,
      com.hk.zalratec.widget.page.PageView adNativeView,
      android.widget.TextView tvRecommend,
      android.widget.TextView tvBookChapter,
      com.hk.zalratec.widget.AdBannerView adBannerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imCover = imCover;
    this.tvBookName = tvBookName;
    this.header = header;
    this.tvVideoForFree = tvVideoForFree;
    this.tvOriginText = tvOriginText;
    this.tvVoiceType = tvVoiceType;
    this.tvTiming = tvTiming;
    this.tvSpeed = tvSpeed;
    this.imPlayPause = imPlayPause;
    this.imPrevious = imPrevious;
    this.imNext = imNext;
    this.tvJoinBookshelf = tvJoinBookshelf;
    this.vipCard = vipCard;
    this.adNativeView = adNativeView;
    this.tvRecommend = tvRecommend;
    this.tvBookChapter = tvBookChapter;
    this.adBannerView = adBannerView;
  }
}
