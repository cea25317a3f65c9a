/*
 * Holds final references to the twelve views of the novel browse item layout, including a nested
 * RecyclerView and three ImageView fields. A subclass resolves each view and passes it to the
 * constructor, which stores it once. The superclass keeps the root view and the binding component.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of module_browse_novel_item, looked up once by the generated subclass.
 */
public abstract class ModuleBrowseNovelItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvJoin;

  /**
   * imCover and ivCover are separate fields, each filled from its own constructor argument.
   */
  @NonNull
  public final android.widget.ImageView imCover;

  @NonNull
  public final android.widget.TextView tvAuthor;

  @NonNull
  public final android.widget.TextView tvDate;

  @NonNull
  public final android.widget.TextView tvDownloadCount;

  @NonNull
  public final android.widget.LinearLayout llItem;

  @NonNull
  public final android.widget.ImageView imSelect;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.TextView tvAddShelf;

  @NonNull
  public final android.widget.FrameLayout rootLayout;

  /**
   * The twelve arguments are assigned by position, and several share a type (six TextView and
   * three ImageView). A reorder would therefore still compile but would link fields to the wrong
   * views.
   */
  protected ModuleBrowseNovelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvName,
      android.widget.TextView tvJoin,
      android.widget.ImageView imCover,
      android.widget.TextView tvAuthor,
      android.widget.TextView tvDate,
      android.widget.TextView tvDownloadCount,
      android.widget.LinearLayout llItem,
      android.widget.ImageView imSelect,
      androidx.recyclerview.widget.RecyclerView rv,
      android.widget.ImageView ivCover,
      android.widget.TextView tvAddShelf,
      android.widget.FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvJoin = tvJoin;
    this.imCover = imCover;
    this.tvAuthor = tvAuthor;
    this.tvDate = tvDate;
    this.tvDownloadCount = tvDownloadCount;
    this.llItem = llItem;
    this.imSelect = imSelect;
    this.rv = rv;
    this.ivCover = ivCover;
    this.tvAddShelf = tvAddShelf;
    this.rootLayout = rootLayout;
  }
}
