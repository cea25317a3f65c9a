/*
 * Exposes seven views of one layout as public final fields, set once by the constructor from the
 * objects its subclass passes in; nothing here reads or writes data.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_reader_guide, looked up once by the generated subclass.
 */
public abstract class ActivityReaderGuideBinding extends ViewDataBinding {
  @NonNull
  public final app.widget.Banner banner;

  @NonNull
  public final app.widget.ExpandableTextView expandableText;

  @NonNull
  public final android.widget.TextView firstText;

  @NonNull
  public final android.widget.TextView secondText;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvRight;

  @NonNull
  public final android.widget.TextView tvToRead;

  /**
   * Arguments are matched by position, not by name: the subclass passes them straight from its
   * lookup array, so swapping two of the same type, such as the four TextViews, would still
   * compile but bind the wrong views.
   */
  protected ActivityReaderGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      app.widget.Banner banner,
      app.widget.ExpandableTextView expandableText,
      android.widget.TextView firstText,
      android.widget.TextView secondText,
      android.widget.ImageView ivBack,
      android.widget.TextView tvRight,
      android.widget.TextView tvToRead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.expandableText = expandableText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.ivBack = ivBack;
    this.tvRight = tvRight;
    this.tvToRead = tvToRead;
  }
}
