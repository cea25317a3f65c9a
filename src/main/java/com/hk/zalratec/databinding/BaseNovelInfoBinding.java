package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a layout the mapper does not list, looked up once by the generated subclass.
 */
public abstract class BaseNovelInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView coverImage;

  @NonNull
  public final android.view.View topBadge;

  @NonNull
  public final android.widget.TextView descText;

  @NonNull
  public final android.widget.ImageView rankIcon;

  @NonNull
  public final android.widget.TextView authorText;

  @NonNull
  public final android.widget.TextView statusText;

  @NonNull
  public final android.widget.TextView nameText;

  @NonNull
  public final android.widget.TextView popularityText;

  @NonNull
  public final android.widget.TextView popularityLabel;

  @NonNull
  public final android.view.View clickArea;

  @NonNull
  public final android.view.View rankView;

  @NonNull
  public final android.widget.ImageView coverView;

  @NonNull
  public final android.widget.TextView descView;

  @NonNull
  public final android.widget.TextView nameView;

  @NonNull
  public final android.widget.TextView authorView;

  @NonNull
  public final android.widget.TextView categoryView;

  @NonNull
  public final android.view.View rootView;

  protected BaseNovelInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView coverImage,
      android.view.View topBadge,
      android.widget.TextView descText,
      android.widget.ImageView rankIcon,
      android.widget.TextView authorText,
      android.widget.TextView statusText,
      android.widget.TextView nameText,
      android.widget.TextView popularityText,
      android.widget.TextView popularityLabel,
      android.view.View clickArea,
      android.view.View rankView,
      android.widget.ImageView coverView,
      android.widget.TextView descView,
      android.widget.TextView nameView,
      android.widget.TextView authorView,
      android.widget.TextView categoryView,
      android.view.View rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.topBadge = topBadge;
    this.descText = descText;
    this.rankIcon = rankIcon;
    this.authorText = authorText;
    this.statusText = statusText;
    this.nameText = nameText;
    this.popularityText = popularityText;
    this.popularityLabel = popularityLabel;
    this.clickArea = clickArea;
    this.rankView = rankView;
    this.coverView = coverView;
    this.descView = descView;
    this.nameView = nameView;
    this.authorView = authorView;
    this.categoryView = categoryView;
    this.rootView = rootView;
  }
}
