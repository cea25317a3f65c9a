/*
 * Exposes twelve views of the reader record layout as public final fields. They are an edit bar
 * with select-all and delete, a list, and item-style views: cover, name, author, date, download
 * count, a join label and a selection image. A subclass supplies every view once through the
 * protected constructor, and the fields never change afterwards.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_book_reader_record, looked up once by the generated subclass.
 */
public abstract class FragmentBookReaderRecordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout rlEditController;

  @NonNull
  public final android.widget.TextView tvSelectAll;

  @NonNull
  public final android.widget.TextView tvDelete;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final android.widget.ImageView cover;

  @NonNull
  public final android.widget.TextView tvJoin;

  @NonNull
  public final android.widget.TextView authorText;

  @NonNull
  public final android.widget.TextView dateText;

  @NonNull
  public final android.widget.TextView nameText;

  @NonNull
  public final android.widget.TextView tvDownloadCount;

  @NonNull
  public final android.widget.LinearLayout llItem;

  @NonNull
  public final android.widget.ImageView imSelect;

  /**
   * Parameters arrive in the subclass's slot order, 1 through 12; reordering them here without
   * reordering the casts there would put views in the wrong fields or make the casts fail.
   */
  protected FragmentBookReaderRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout rlEditController,
      android.widget.TextView tvSelectAll,
      android.widget.TextView tvDelete,
      androidx.recyclerview.widget.RecyclerView rv,
      android.widget.ImageView cover,
      android.widget.TextView tvJoin,
      android.widget.TextView authorText,
      android.widget.TextView dateText,
      android.widget.TextView nameText,
      android.widget.TextView tvDownloadCount,
      android.widget.LinearLayout llItem,
      android.widget.ImageView imSelect) {
    // Passes on the local field count, which the subclass sets to 0 because nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlEditController = rlEditController;
    this.tvSelectAll = tvSelectAll;
    this.tvDelete = tvDelete;
    this.rv = rv;
    this.cover = cover;
    this.tvJoin = tvJoin;
    this.authorText = authorText;
    this.dateText = dateText;
    this.nameText = nameText;
    this.tvDownloadCount = tvDownloadCount;
    this.llItem = llItem;
    this.imSelect = imSelect;
  }
}
