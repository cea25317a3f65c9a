package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeTextView;

/**
 * Views of one guide banner: background, small cover, book name, hot title and label.
 */
public abstract class BinderGuideNovelBannerBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView smallCoverImage;

  @NonNull
  public final TextView bookNameText;

  @NonNull
  public final ShapeTextView hotTitleText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final android.widget.ImageView imNovelBg;

  @NonNull
  public final android.widget.ImageView imNovelSmall;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 banner;

  @NonNull
  public final com.hk.zalratec.widget.SimpleExpandableTextView expandableText;

  @NonNull
  public final android.widget.TextView secondText;

  @NonNull
  public final android.widget.TextView firstText;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvRight;

  @NonNull
  public final android.widget.TextView tvToRead;

  /**
   * The card view is received but not stored; the remaining views are assigned once, in argument
   * order.
   */
  protected BinderGuideNovelBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, ImageView backgroundImage, ImageView smallCoverImage,
      TextView bookNameText, ShapeTextView hotTitleText, TextView labelText,
      android.widget.ImageView imNovelBg,
      android.widget.ImageView imNovelSmall,
      androidx.viewpager2.widget.ViewPager2 banner,
      com.hk.zalratec.widget.SimpleExpandableTextView expandableText,
      android.widget.TextView secondText,
      android.widget.TextView firstText,
      android.widget.ImageView ivBack,
      android.widget.TextView tvRight,
      android.widget.TextView tvToRead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imNovelBg = imNovelBg;
    this.imNovelSmall = imNovelSmall;
    this.banner = banner;
    this.expandableText = expandableText;
    this.secondText = secondText;
    this.firstText = firstText;
    this.ivBack = ivBack;
    this.tvRight = tvRight;
    this.tvToRead = tvToRead;
    this.backgroundImage = backgroundImage;
    this.smallCoverImage = smallCoverImage;
    this.bookNameText = bookNameText;
    this.hotTitleText = hotTitleText;
    this.labelText = labelText;
  }
}
