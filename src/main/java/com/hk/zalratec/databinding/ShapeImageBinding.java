package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of None, looked up once by the generated subclass.
 */
public abstract class ShapeImageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView textView;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView coverImage;

  @NonNull
  public final android.widget.LinearLayout infoLayout;

  @NonNull
  public final android.widget.TextView textDownload;

  @NonNull
  public final android.widget.TextView textComment;

  @NonNull
  public final android.widget.TextView textRate;

  @NonNull
  public final android.widget.TextView textPage;

  @NonNull
  public final android.widget.TextView imageChildren;

  protected ShapeImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView textView,
      com.google.android.material.imageview.ShapeableImageView coverImage,
      android.widget.LinearLayout infoLayout,
      android.widget.TextView textDownload,
      android.widget.TextView textComment,
      android.widget.TextView textRate,
      android.widget.TextView textPage,
      android.widget.TextView imageChildren) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.coverImage = coverImage;
    this.infoLayout = infoLayout;
    this.textDownload = textDownload;
    this.textComment = textComment;
    this.textRate = textRate;
    this.textPage = textPage;
    this.imageChildren = imageChildren;
  }
}
