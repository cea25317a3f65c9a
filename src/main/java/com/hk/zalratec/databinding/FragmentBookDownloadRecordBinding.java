/*
 * Exposes four views of the download record layout as public final fields: the select-all and
 * delete text views, the edit controller container and the list. A subclass fills them once
 * through the protected constructor, whose parameter order must match the order in which it passes
 * the found views.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_book_download_record, looked up once by the generated subclass.
 */
public abstract class FragmentBookDownloadRecordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvSelectAll;

  @NonNull
  public final android.widget.TextView tvDelete;

  @NonNull
  public final android.widget.RelativeLayout rlEditController;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  protected FragmentBookDownloadRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvSelectAll,
      android.widget.TextView tvDelete,
      android.widget.RelativeLayout rlEditController,
      androidx.recyclerview.widget.RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSelectAll = tvSelectAll;
    this.tvDelete = tvDelete;
    this.rlEditController = rlEditController;
    this.rv = rv;
  }
}
