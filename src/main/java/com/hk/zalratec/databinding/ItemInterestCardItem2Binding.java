/*
 * Stores three views of its layout, two TextViews and an ImageView, as final public fields. A
 * subclass constructor fills them once, after handing the component, root and local field count to
 * ViewDataBinding.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of item_interest_card_item2, looked up once by the generated subclass.
 */
public abstract class ItemInterestCardItem2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView descText;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.ImageView coverImage;

  /**
   * Arguments arrive in slot order 1 to 3 from the subclass casts.
   */
  protected ItemInterestCardItem2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView descText,
      android.widget.TextView titleText,
      android.widget.ImageView coverImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descText = descText;
    this.titleText = titleText;
    this.coverImage = coverImage;
  }
}
