/*
 * Holds the six views of an unlock chapter dialog as public final fields: a watch-ad text, a
 * watch-ad button text, a close image, and an unlock line split into prefix, value and suffix
 * texts. Because the line is split into three TextViews, each part can be set on its own.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_notify_unlock_chapter_ad, looked up once by the generated subclass.
 */
public abstract class DialogNotifyUnlockChapterAdBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvWatchAd;

  @NonNull
  public final android.widget.TextView tvUnlockPrefix;

  @NonNull
  public final android.widget.TextView tvUnlockValue;

  @NonNull
  public final android.widget.TextView tvUnlockSuffix;

  @NonNull
  public final android.widget.ImageView imClose;

  @NonNull
  public final android.widget.TextView btnToWatchAd;

  /**
   * Arguments are stored in the order given. The caller must pass tvUnlockPrefix, tvUnlockValue
   * and tvUnlockSuffix in that order, or the parts land in the wrong fields.
   */
  protected DialogNotifyUnlockChapterAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvWatchAd,
      android.widget.TextView tvUnlockPrefix,
      android.widget.TextView tvUnlockValue,
      android.widget.TextView tvUnlockSuffix,
      android.widget.ImageView imClose,
      android.widget.TextView btnToWatchAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvWatchAd = tvWatchAd;
    this.tvUnlockPrefix = tvUnlockPrefix;
    this.tvUnlockValue = tvUnlockValue;
    this.tvUnlockSuffix = tvUnlockSuffix;
    this.imClose = imClose;
    this.btnToWatchAd = btnToWatchAd;
  }
}
