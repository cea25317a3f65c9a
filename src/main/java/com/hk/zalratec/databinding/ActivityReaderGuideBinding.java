package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.banner.Banner;
import com.hk.zalratec.widget.SimpleExpandableTextView;

/**
 * Views of activity_reader_guide, looked up once by the generated subclass.
 */
public abstract class ActivityReaderGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final Banner banner;

  @NonNull
  public final SimpleExpandableTextView expandableText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView tvToRead;

  protected ActivityReaderGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, TextView tvRight, Banner banner, SimpleExpandableTextView expandableText,
      TextView secondText, TextView firstText, TextView tvToRead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvRight = tvRight;
    this.banner = banner;
    this.expandableText = expandableText;
    this.secondText = secondText;
    this.firstText = firstText;
    this.tvToRead = tvToRead;
  }
}
