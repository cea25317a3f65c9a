/*
 * Keeps the five views of a list item settings dialog as public final fields: a ShapeLinearLayout
 * container, title and close texts, a plain View named underLine, and a RecyclerView. The subclass
 * casts them and passes them to the constructor once.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_lister_item_setting, looked up once by the generated subclass.
 */
public abstract class DialogListerItemSettingBinding extends ViewDataBinding {
  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeLinearLayout rootLayout;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView tvClose;

  @NonNull
  public final android.view.View underLine;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * underLine is typed as a bare View, so only View methods are available on it without a cast.
   */
  protected DialogListerItemSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.dalreto.base.ui.widget.shape.ShapeLinearLayout rootLayout,
      android.widget.TextView titleText,
      android.widget.TextView tvClose,
      android.view.View underLine,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.tvClose = tvClose;
    this.underLine = underLine;
    this.recyclerView = recyclerView;
  }
}
