/*
 * Binding base for a novel detail layout. It exposes the cover, share and more images, the chapter
 * ListView, a bottom bar with a read button, and title, author, count and description texts as
 * public final fields. The protected constructor forwards the component, root and observable-field
 * count to ViewDataBinding and stores each view once.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hk.draberex.bean.NovelList;
import com.dalreto.base.ui.widget.shape.ShapeTextView;

public abstract class NovelListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final ListView chapterList;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ShapeTextView readButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView descText;

  @Bindable
  protected NovelList mNovel;

  protected NovelListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, ImageView shareImage, ImageView moreImage, ListView chapterList,
      LinearLayout bottomLayout, ShapeTextView readButton, TextView titleText,
      TextView authorText, TextView countText, TextView descText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.shareImage = shareImage;
    this.moreImage = moreImage;
    this.chapterList = chapterList;
    this.bottomLayout = bottomLayout;
    this.readButton = readButton;
    this.titleText = titleText;
    this.authorText = authorText;
    this.countText = countText;
    this.descText = descText;
  }
}
