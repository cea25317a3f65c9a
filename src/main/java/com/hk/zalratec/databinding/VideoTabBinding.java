package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a layout the mapper does not list, looked up once by the generated subclass.
 */
public abstract class VideoTabBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View layoutDefaultPage;

  @NonNull
  public final android.widget.TextView tvRetry;

  @NonNull
  public final android.view.View searchEntry;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  @NonNull
  public final android.widget.ImageView ivDefaultPage;

  @NonNull
  public final android.widget.TextView tvDefaultPage;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;

  protected VideoTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View layoutDefaultPage,
      android.widget.TextView tvRetry,
      android.view.View searchEntry,
      androidx.viewpager.widget.ViewPager viewPager,
      android.widget.ImageView ivDefaultPage,
      android.widget.TextView tvDefaultPage,
      net.lucode.hackware.magicindicator.MagicIndicator magicIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDefaultPage = layoutDefaultPage;
    this.tvRetry = tvRetry;
    this.searchEntry = searchEntry;
    this.viewPager = viewPager;
    this.ivDefaultPage = ivDefaultPage;
    this.tvDefaultPage = tvDefaultPage;
    this.magicIndicator = magicIndicator;
  }
}
