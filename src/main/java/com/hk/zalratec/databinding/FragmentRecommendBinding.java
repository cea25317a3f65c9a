/*
 * Exposes three views of the recommend screen as final fields: a welfare TextView, a
 * SmartRefreshLayout and a RecyclerView. The protected constructor sets each one once from views a
 * subclass has already found.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_recommend, looked up once by the generated subclass.
 */
public abstract class FragmentRecommendBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvNewWelfare;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout ptrNovelList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Order matters: the subclass passes tvNewWelfare, ptrNovelList and recyclerView in this
   * sequence.
   */
  protected FragmentRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvNewWelfare,
      com.scwang.smart.refresh.layout.SmartRefreshLayout ptrNovelList,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNewWelfare = tvNewWelfare;
    this.ptrNovelList = ptrNovelList;
    this.recyclerView = recyclerView;
  }
}
