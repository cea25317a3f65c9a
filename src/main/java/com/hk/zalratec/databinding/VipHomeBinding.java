/*
 * Binding base for a VIP screen with two ad listener views, an ad container, an included toolbar
 * layout, several images, a list area with a RecyclerView, eight text views, a submit button and a
 * VIP card view. The protected constructor passes the component, root and observable-field count
 * to ViewDataBinding and then stores each view in a public final field. Unlike the plain view
 * fields, the included toolbar is a binding of its own and is registered as a child of this one
 * when it is stored.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class VipHomeBinding extends ViewDataBinding {

  // views
    @NonNull
  public final com.hk.zalratec.widget.page.delegate.half_ad.AdListenView topAdView;
    @NonNull
  public final com.hk.zalratec.widget.page.delegate.half_ad.AdListenView bottomAdView;
    @NonNull
  public final android.widget.FrameLayout adContainer;
  /**
   * This field holds an ItemImageTextBinding rather than a view; the included layout's views are
   * reached through that nested binding's own fields.
   */
  @NonNull
  public final ItemImageTextBinding includedToolbar;
    @NonNull
  public final android.widget.ImageView closeImage;
    @NonNull
  public final android.widget.ImageView bannerImage;
    @NonNull
  public final android.widget.ImageView avatarImage;
    @NonNull
  public final android.widget.ImageView vipImage;
    @NonNull
  public final android.widget.LinearLayout listLayout;
    @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
  public final android.widget.TextView nameText;
    @NonNull
  public final android.widget.TextView levelText;
    @NonNull
  public final android.widget.TextView expireText;
    @NonNull
  public final android.widget.TextView priceText;
    @NonNull
  public final android.widget.TextView descText;
    @NonNull
  public final android.widget.TextView tipText;
    @NonNull
  public final android.widget.TextView buttonText;
    @NonNull
  public final android.widget.TextView countText;
    @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView submitButton;
    @NonNull
  public final com.hk.zalratec.module.mine.VipCardView vipCard;

  /**
   * Twenty arguments arrive by position, and several share a type (two AdListenView, eight
   * TextView), so the caller's order alone decides which view lands in which field.
   */
  protected VipHomeBinding(Object bindingComponent
  , View root
  , int localFieldCount
  , com.hk.zalratec.widget.page.delegate.half_ad.AdListenView topAdView
  , com.hk.zalratec.widget.page.delegate.half_ad.AdListenView bottomAdView
  , android.widget.FrameLayout adContainer
  , ItemImageTextBinding includedToolbar
  , android.widget.ImageView closeImage
  , android.widget.ImageView bannerImage
  , android.widget.ImageView avatarImage
  , android.widget.ImageView vipImage
  , android.widget.LinearLayout listLayout
  , androidx.recyclerview.widget.RecyclerView recyclerView
  , android.widget.TextView nameText
  , android.widget.TextView levelText
  , android.widget.TextView expireText
  , android.widget.TextView priceText
  , android.widget.TextView descText
  , android.widget.TextView tipText
  , android.widget.TextView buttonText
  , android.widget.TextView countText
  , com.dalreto.base.ui.widget.shape.ShapeTextView submitButton
  , com.hk.zalratec.module.mine.VipCardView vipCard
  ) {
    super(bindingComponent, root, localFieldCount);
    this.topAdView = topAdView;
    this.bottomAdView = bottomAdView;
    this.adContainer = adContainer;
    this.includedToolbar = includedToolbar;
    // setContainedBinding makes this binding the container of the included one, so rebinds the
    // toolbar requests run through this binding. It must come after the assignment because it
    // reads the field.
    setContainedBinding(this.includedToolbar);
    this.closeImage = closeImage;
    this.bannerImage = bannerImage;
    this.avatarImage = avatarImage;
    this.vipImage = vipImage;
    this.listLayout = listLayout;
    this.recyclerView = recyclerView;
    this.nameText = nameText;
    this.levelText = levelText;
    this.expireText = expireText;
    this.priceText = priceText;
    this.descText = descText;
    this.tipText = tipText;
    this.buttonText = buttonText;
    this.countText = countText;
    this.submitButton = submitButton;
    this.vipCard = vipCard;
  }
}
