/*
 * Holds the three views of a LinearLayout-rooted layout as public final fields, set once by the
 * constructor from views the subclass looks up, with no bound variables.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of layout_empty_reader_information_ad, looked up once by the generated subclass.
 */
public abstract class LayoutEmptyReaderInformationAdBinding extends ViewDataBinding {
  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvClearTime;

  @NonNull
  public final android.widget.ImageView adImage;

  @NonNull
  public final android.view.View viewDivder;

  /**
   * Parameters are positional: the subclass passes bindings[1], [2] and [3] in this order, so
   * tvClearTime, adImage and viewDivder must stay in step with its id table.
   */
  protected LayoutEmptyReaderInformationAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvClearTime,
      android.widget.ImageView adImage,
      android.view.View viewDivder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvClearTime = tvClearTime;
    this.adImage = adImage;
    this.viewDivder = viewDivder;
  }
}
