/*
 * Exposes the two RecyclerView lists of the rank page, rcyRankType and rcyRankBook, as public
 * final fields set once from the constructor's arguments.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of rank_page_fragment, looked up once by the generated subclass.
 */
public abstract class RankPageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcyRankType;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcyRankBook;

  /**
   * The first list argument becomes rcyRankType and the second becomes rcyRankBook, so swapping
   * them would swap the fields.
   */
  protected RankPageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rcyRankType,
      androidx.recyclerview.widget.RecyclerView rcyRankBook) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcyRankType = rcyRankType;
    this.rcyRankBook = rcyRankBook;
  }
}
