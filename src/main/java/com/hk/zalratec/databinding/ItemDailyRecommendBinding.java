/*
 * Holds the eight views of its layout as final public fields: six TextViews, one ImageView and a
 * RecyclerView. A subclass constructor first hands ViewDataBinding the component, root and local
 * field count, then stores each reference once; the references stay fixed for the binding's life.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of item_daily_recommend, looked up once by the generated subclass.
 */
public abstract class ItemDailyRecommendBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView nameText;

  @NonNull
  public final android.widget.TextView descText;

  @NonNull
  public final android.widget.TextView contentText;

  @NonNull
  public final android.widget.TextView popularityText;

  @NonNull
  public final android.widget.TextView metaText;

  @NonNull
  public final android.widget.ImageView imCover;

  @NonNull
  public final android.widget.TextView addShelfText;

  /**
   * This class sets no adapter or layout manager on the RecyclerView.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvShelfBooks;

  /**
   * Parameter order must match the slot order the subclass casts from: slot 1 goes to nameText,
   * through to slot 8 for rvShelfBooks.
   */
  protected ItemDailyRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView nameText,
      android.widget.TextView descText,
      android.widget.TextView contentText,
      android.widget.TextView popularityText,
      android.widget.TextView metaText,
      android.widget.ImageView imCover,
      android.widget.TextView addShelfText,
      androidx.recyclerview.widget.RecyclerView rvShelfBooks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.descText = descText;
    this.contentText = contentText;
    this.popularityText = popularityText;
    this.metaText = metaText;
    this.imCover = imCover;
    this.addShelfText = addShelfText;
    this.rvShelfBooks = rvShelfBooks;
  }
}
