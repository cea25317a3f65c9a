package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_book_group_detail, looked up once by the generated subclass.
 */
public abstract class ActivityBookGroupDetailBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvBooks;

  protected ActivityBookGroupDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvBooks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBooks = rvBooks;
  }
}
