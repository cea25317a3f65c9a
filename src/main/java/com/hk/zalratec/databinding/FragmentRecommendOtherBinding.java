/*
 * Exposes the views of fragment_recommend_other as final fields assigned once by the protected
 * constructor: a SmartRefreshLayout, a RecyclerView and a welfare TextView.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_recommend_other, looked up once by the generated subclass.
 */
public abstract class FragmentRecommendOtherBinding extends ViewDataBinding {
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout ptrNovelList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvNewWelfare;

  /**
   * These are the same three view types as in FragmentRecommendBinding but in a different
   * parameter order: refresh layout, then list, then text. The subclass passes them in that order.
   */
  protected FragmentRecommendOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.scwang.smart.refresh.layout.SmartRefreshLayout ptrNovelList,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.TextView tvNewWelfare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ptrNovelList = ptrNovelList;
    this.recyclerView = recyclerView;
    this.tvNewWelfare = tvNewWelfare;
  }
}
