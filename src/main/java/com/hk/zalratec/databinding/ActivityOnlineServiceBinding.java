/*
 * Exposes the seven id-tagged views of the online service layout as public final fields.
 * ActivityOnlineServiceBindingImpl sets them once, through the protected constructor, from views
 * found in the inflated tree.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_online_service, looked up once by the generated subclass.
 */
public abstract class ActivityOnlineServiceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvNotify;

  @NonNull
  public final android.widget.TextView tvStep1;

  /**
   * ivBack and backIcon are two distinct ImageViews, from the ids iv_back and back_icon.
   */
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView backIcon;

  @NonNull
  public final android.widget.TextView tvCopy;

  /**
   * A FrameLayout container rather than a text view; it is slot 6 of the subclass.
   */
  @NonNull
  public final android.widget.FrameLayout contentLayout;

  @NonNull
  public final android.widget.TextView tvOnlineChat;

  /**
   * Views arrive in the order of the subclass's slots 1 to 7, and _localFieldCount is 0 because
   * nothing is observed.
   */
  protected ActivityOnlineServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvNotify,
      android.widget.TextView tvStep1,
      android.widget.ImageView ivBack,
      android.widget.ImageView backIcon,
      android.widget.TextView tvCopy,
      android.widget.FrameLayout contentLayout,
      android.widget.TextView tvOnlineChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNotify = tvNotify;
    this.tvStep1 = tvStep1;
    this.ivBack = ivBack;
    this.backIcon = backIcon;
    this.tvCopy = tvCopy;
    this.contentLayout = contentLayout;
    this.tvOnlineChat = tvOnlineChat;
  }
}
