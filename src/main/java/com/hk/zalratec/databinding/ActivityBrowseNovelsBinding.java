/*
 * Holds the five browse-novels views that ActivityBrowseNovelsBindingImpl pulls out of the
 * inflated layout and passes up through the protected constructor; each public final field is
 * assigned once there and never reassigned, so callers can read them directly after construction.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_browse_novels, looked up once by the generated subclass.
 */
public abstract class ActivityBrowseNovelsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backImage;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView clearBrowseButton;

  @NonNull
  public final android.widget.TextView defaultPageButton;

  @NonNull
  public final android.widget.ListView novelList;

  @NonNull
  public final android.view.View defaultPage;

  /**
   * Parameter order must match the slot order the subclass casts from its bindings array: slot 1
   * feeds backImage, and so on up to slot 5, which feeds defaultPage.
   */
  protected ActivityBrowseNovelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView backImage,
      com.dalreto.base.ui.widget.shape.ShapeTextView clearBrowseButton,
      android.widget.TextView defaultPageButton,
      android.widget.ListView novelList,
      android.view.View defaultPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.clearBrowseButton = clearBrowseButton;
    this.defaultPageButton = defaultPageButton;
    this.novelList = novelList;
    this.defaultPage = defaultPage;
  }
}
