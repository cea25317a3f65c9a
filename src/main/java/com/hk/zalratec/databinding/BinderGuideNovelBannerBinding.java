/*
 * Abstract binding for a guide novel banner, exposing background and small cover ImageViews, a
 * book-name TextView, a hot-title ShapeTextView, a label TextView, and two more ImageView fields,
 * imNovelBg and imNovelSmall. The protected constructor also receives a CardView before the other
 * views. It forwards the binding component, root and local field count to ViewDataBinding and
 * stores seven views as final public fields.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeTextView;

public abstract class BinderGuideNovelBannerBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView smallCoverImage;

  @NonNull
  public final TextView bookNameText;

  @NonNull
  public final ShapeTextView hotTitleText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final android.widget.ImageView imNovelBg;

  @NonNull
  public final android.widget.ImageView imNovelSmall;








  protected BinderGuideNovelBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, ImageView backgroundImage, ImageView smallCoverImage,
      TextView bookNameText, ShapeTextView hotTitleText, TextView labelText,
      android.widget.ImageView imNovelBg,
      android.widget.ImageView imNovelSmall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imNovelBg = imNovelBg;
    this.imNovelSmall = imNovelSmall;
    this.backgroundImage = backgroundImage;
    this.smallCoverImage = smallCoverImage;
    this.bookNameText = bookNameText;
    this.hotTitleText = hotTitleText;
    this.labelText = labelText;
  }
}
