/*
 * Holds final references to fourteen views of one layout. They include a CardView with cover and
 * add images, nested layouts, six platform TextViews, two CustomTextViews from a core library and
 * a plain View. A subclass resolves the views and passes them by position to the protected
 * constructor, which initializes ViewDataBinding and then assigns each field. Same-typed
 * parameters are matched to their fields only by position.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of None, looked up once by the generated subclass.
 */
public abstract class BaseNovelInfoBinding extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView cardLayout;

  @NonNull
  public final android.widget.ImageView coverImage;

  @NonNull
  public final android.widget.ImageView addImage;

  @NonNull
  public final android.widget.RelativeLayout rootLayout;

  @NonNull
  public final android.widget.LinearLayout middleLayout;

  @NonNull
  public final android.widget.TextView viewsText;

  @NonNull
  public final android.widget.TextView girlText;

  @NonNull
  public final android.widget.TextView nameText;

  /**
   * A CustomTextView from com.core.library rather than a platform TextView, as is accessText. The
   * subclass cast must use this type.
   */
  @NonNull
  public final com.core.library.widget.CustomTextView oldText;

  @NonNull
  public final android.widget.TextView wordsText;

  @NonNull
  public final com.core.library.widget.CustomTextView accessText;

  @NonNull
  public final android.widget.TextView readText;

  @NonNull
  public final android.widget.TextView subcribeText;

  /**
   * Typed as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final android.view.View mainLayout;

  protected BaseNovelInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.cardview.widget.CardView cardLayout,
      android.widget.ImageView coverImage,
      android.widget.ImageView addImage,
      android.widget.RelativeLayout rootLayout,
      android.widget.LinearLayout middleLayout,
      android.widget.TextView viewsText,
      android.widget.TextView girlText,
      android.widget.TextView nameText,
      com.core.library.widget.CustomTextView oldText,
      android.widget.TextView wordsText,
      com.core.library.widget.CustomTextView accessText,
      android.widget.TextView readText,
      android.widget.TextView subcribeText,
      android.view.View mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayout = cardLayout;
    this.coverImage = coverImage;
    this.addImage = addImage;
    this.rootLayout = rootLayout;
    this.middleLayout = middleLayout;
    this.viewsText = viewsText;
    this.girlText = girlText;
    this.nameText = nameText;
    this.oldText = oldText;
    this.wordsText = wordsText;
    this.accessText = accessText;
    this.readText = readText;
    this.subcribeText = subcribeText;
    this.mainLayout = mainLayout;
  }
}
