/*
 * Carries the thirteen views of a listen dialog as public final fields. These are title, message
 * and note texts; a recharge text and tip; primary and secondary button texts; top, listen and
 * close images; and three frame layouts named rootLayout, vipContainer and normalContainer. The
 * subclass looks them up once and passes them to the constructor, after which callers reach each
 * view by field.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a layout the mapper does not list, looked up once by the generated subclass.
 */
public abstract class DialogListenBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView messageText;

  @NonNull
  public final android.widget.FrameLayout vipContainer;

  @NonNull
  public final android.widget.FrameLayout normalContainer;

  @NonNull
  public final android.widget.ImageView listenIcon;

  @NonNull
  public final android.widget.TextView noteText;

  @NonNull
  public final android.widget.TextView primaryButton;

  @NonNull
  public final android.widget.TextView rechargeText;

  @NonNull
  public final android.widget.TextView rechargeTip;

  /**
   * rootLayout is a FrameLayout found under the root, not the root view itself; the subclass keeps
   * the root LinearLayout separately.
   */
  @NonNull
  public final android.widget.FrameLayout rootLayout;

  @NonNull
  public final android.widget.ImageView topIcon;

  @NonNull
  public final android.widget.ImageView closeIcon;

  @NonNull
  public final android.widget.TextView secondaryButton;

  /**
   * Parameters follow the field declaration order, not the order of the ids in the layout. The
   * subclass picks array slots to fit, so titleText arrives from slot 4.
   */
  protected DialogListenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView titleText,
      android.widget.TextView messageText,
      android.widget.FrameLayout vipContainer,
      android.widget.FrameLayout normalContainer,
      android.widget.ImageView listenIcon,
      android.widget.TextView noteText,
      android.widget.TextView primaryButton,
      android.widget.TextView rechargeText,
      android.widget.TextView rechargeTip,
      android.widget.FrameLayout rootLayout,
      android.widget.ImageView topIcon,
      android.widget.ImageView closeIcon,
      android.widget.TextView secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.messageText = messageText;
    this.vipContainer = vipContainer;
    this.normalContainer = normalContainer;
    this.listenIcon = listenIcon;
    this.noteText = noteText;
    this.primaryButton = primaryButton;
    this.rechargeText = rechargeText;
    this.rechargeTip = rechargeTip;
    this.rootLayout = rootLayout;
    this.topIcon = topIcon;
    this.closeIcon = closeIcon;
    this.secondaryButton = secondaryButton;
  }
}
