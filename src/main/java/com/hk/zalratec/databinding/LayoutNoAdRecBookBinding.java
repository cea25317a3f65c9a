package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of layout_no_ad_rec_book, looked up once by the generated subclass.
 */
public abstract class LayoutNoAdRecBookBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imBookCover;

  @NonNull
  public final android.widget.TextView tvBookName;

  @NonNull
  public final android.widget.TextView tvLongDesc;

  @NonNull
  public final android.widget.TextView tvTag;

  @NonNull
  public final android.widget.TextView tvPopularity;

  @NonNull
  public final android.widget.TextView tvJoinBookShelf;

  @NonNull
  public final android.widget.TextView tvJoinBookShelfNight;

  @NonNull
  public final android.view.View sclRoot;

  @NonNull
  public final android.widget.ImageView tvLongDescCover;

  @NonNull
  public final android.widget.TextView tvUnderLine;

  @NonNull
  public final android.widget.TextView tvToRead;

  protected LayoutNoAdRecBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imBookCover,
      android.widget.TextView tvBookName,
      android.widget.TextView tvLongDesc,
      android.widget.TextView tvTag,
      android.widget.TextView tvPopularity,
      android.widget.TextView tvJoinBookShelf,
      android.widget.TextView tvJoinBookShelfNight,
      android.view.View sclRoot,
      android.widget.ImageView tvLongDescCover,
      android.widget.TextView tvUnderLine,
      android.widget.TextView tvToRead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imBookCover = imBookCover;
    this.tvBookName = tvBookName;
    this.tvLongDesc = tvLongDesc;
    this.tvTag = tvTag;
    this.tvPopularity = tvPopularity;
    this.tvJoinBookShelf = tvJoinBookShelf;
    this.tvJoinBookShelfNight = tvJoinBookShelfNight;
    this.sclRoot = sclRoot;
    this.tvLongDescCover = tvLongDescCover;
    this.tvUnderLine = tvUnderLine;
    this.tvToRead = tvToRead;
  }
}
