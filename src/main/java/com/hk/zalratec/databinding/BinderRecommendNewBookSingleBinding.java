/*
 * Exposes the cover ImageView and three TextViews of the single new-book recommendation layout as
 * public final fields, set once from the subclass's extracted views.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class BinderRecommendNewBookSingleBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView imBookCover;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTag;

  /**
   * Each view argument is stored in the field of the same name after ViewDataBinding receives the
   * component, root and field count.
   */
  protected BinderRecommendNewBookSingleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imBookCover, TextView tvBookName, TextView tvDesc,
      TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imBookCover = imBookCover;
    this.tvBookName = tvBookName;
    this.tvDesc = tvDesc;
    this.tvTag = tvTag;
  }
}
