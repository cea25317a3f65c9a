package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a layout the mapper does not list, looked up once by the generated subclass.
 */
public abstract class ShapeImageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView coverImage;

  @NonNull
  public final android.widget.TextView tagText;

  @NonNull
  public final android.widget.TextView authorText;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView sizeText;

  @NonNull
  public final android.widget.FrameLayout infoLayout;

  protected ShapeImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView coverImage,
      android.widget.TextView tagText,
      android.widget.TextView authorText,
      android.widget.TextView titleText,
      android.widget.TextView sizeText,
      android.widget.FrameLayout infoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.tagText = tagText;
    this.authorText = authorText;
    this.titleText = titleText;
    this.sizeText = sizeText;
    this.infoLayout = infoLayout;
  }
}
