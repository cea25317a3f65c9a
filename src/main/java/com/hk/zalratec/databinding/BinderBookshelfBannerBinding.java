/*
 * Abstract binding for a bookshelf banner item, exposing a cover image, book-name, content and tag
 * labels, a second ImageView field named ivCover, and a RecyclerView named banner. The protected
 * constructor forwards the binding component, root and local field count to ViewDataBinding, then
 * stores all six views.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BinderBookshelfBannerBinding extends ViewDataBinding {

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView bookNameText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView tagText;

  /**
   * Typed as ImageView like coverImage; which view each holds is decided by the subclass
   * constructor.
   */
  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView banner;

  protected BinderBookshelfBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView coverImage, TextView bookNameText, TextView contentText,
      TextView tagText,
      android.widget.ImageView ivCover,
      androidx.recyclerview.widget.RecyclerView banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.banner = banner;
    this.coverImage = coverImage;
    this.bookNameText = bookNameText;
    this.contentText = contentText;
    this.tagText = tagText;
  }
}
