/*
 * Holds typed, final references to the six views of activity_stack_novel_list, so callers reach
 * them as fields instead of looking them up again. A subclass resolves the views and passes them
 * in a fixed order to the protected constructor. That constructor hands the root and field count
 * to ViewDataBinding before storing each view.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_stack_novel_list, looked up once by the generated subclass.
 */
public abstract class ActivityStackNovelListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ListView lvNovelList;

  @NonNull
  public final android.widget.LinearLayout llList;

  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final android.widget.TextView tvSecond;

  @NonNull
  public final android.widget.TextView tvFirst;

  /**
   * A SmartRefreshLayout from an outside library, not a platform widget. The view at
   * ptr_novel_list must be of this type, or the subclass cast fails.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout ptrNovelList;

  protected ActivityStackNovelListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ListView lvNovelList,
      android.widget.LinearLayout llList,
      android.widget.ImageView ivImage,
      android.widget.TextView tvSecond,
      android.widget.TextView tvFirst,
      com.scwang.smart.refresh.layout.SmartRefreshLayout ptrNovelList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvNovelList = lvNovelList;
    this.llList = llList;
    this.ivImage = ivImage;
    this.tvSecond = tvSecond;
    this.tvFirst = tvFirst;
    this.ptrNovelList = ptrNovelList;
  }
}
