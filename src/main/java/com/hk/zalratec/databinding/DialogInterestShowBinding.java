package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_interest_show, looked up once by the generated subclass.
 */
public abstract class DialogInterestShowBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  @NonNull
  public final android.widget.TextView leftText;

  @NonNull
  public final android.widget.TextView rightText;

  protected DialogInterestShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.viewpager2.widget.ViewPager2 viewPager,
      android.widget.TextView leftText,
      android.widget.TextView rightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.leftText = leftText;
    this.rightText = rightText;
  }
}
