package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of item_novel, looked up once by the generated subclass.
 */
public abstract class SummaryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView bookBorder;

  @NonNull
  public final android.widget.TextView bookCover;

  @NonNull
  public final android.widget.TextView bookDescription;

  @NonNull
  public final android.widget.TextView updateDate;

  @NonNull
  public final android.widget.TextView bookTag;

  @NonNull
  public final android.widget.TextView categoryName;

  @NonNull
  public final android.widget.TextView bookTitle;

  @NonNull
  public final android.widget.TextView authorText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView bookBorder,
      android.widget.TextView bookCover,
      android.widget.TextView bookDescription,
      android.widget.TextView updateDate,
      android.widget.TextView bookTag,
      android.widget.TextView categoryName,
      android.widget.TextView bookTitle,
      android.widget.TextView authorText,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookBorder = bookBorder;
    this.bookCover = bookCover;
    this.bookDescription = bookDescription;
    this.updateDate = updateDate;
    this.bookTag = bookTag;
    this.categoryName = categoryName;
    this.bookTitle = bookTitle;
    this.authorText = authorText;
    this.recyclerView = recyclerView;
  }
}
