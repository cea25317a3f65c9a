/*
 * Binding base for a layout with seventeen views: two images, a header RelativeLayout, a
 * shape-backed content layout, a RecyclerView, a shape-backed container named rootLayout, a toggle
 * button and ten text views. The protected constructor forwards the component, root and
 * observable-field count to ViewDataBinding, then stores each view in its public final field.
 * Subclasses must pass views in exactly the parameter order below.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding extends ViewDataBinding {

  // views
    @NonNull
  public final android.widget.ImageView leftImage;
    @NonNull
  public final android.widget.ImageView rightImage;
    @NonNull
  public final android.widget.RelativeLayout headerLayout;
    @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeLinearLayout contentLayout;
    @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeConstraintLayout rootLayout;
    @NonNull
  public final android.widget.ToggleButton toggleButton;
    @NonNull
  public final android.widget.TextView titleText;
    @NonNull
  public final android.widget.TextView subtitleText;
    @NonNull
  public final android.widget.TextView priceText;
    @NonNull
  public final android.widget.TextView countText;
    @NonNull
  public final android.widget.TextView timeText;
    @NonNull
  public final android.widget.TextView nameText;
    @NonNull
  public final android.widget.TextView descText;
    @NonNull
  public final android.widget.TextView statusText;
    @NonNull
  public final android.widget.TextView tagText;
    @NonNull
  public final android.widget.TextView footerText;

  /**
   * Ten TextView parameters of the same type sit next to each other, so if a subclass swaps two of
   * them the code still compiles and binds the wrong texts; the compiler cannot catch this.
   */
  protected SettingsBinding(Object bindingComponent
  , View root
  , int localFieldCount
  , android.widget.ImageView leftImage
  , android.widget.ImageView rightImage
  , android.widget.RelativeLayout headerLayout
  , com.dalreto.base.ui.widget.shape.ShapeLinearLayout contentLayout
  , androidx.recyclerview.widget.RecyclerView recyclerView
  , com.dalreto.base.ui.widget.shape.ShapeConstraintLayout rootLayout
  , android.widget.ToggleButton toggleButton
  , android.widget.TextView titleText
  , android.widget.TextView subtitleText
  , android.widget.TextView priceText
  , android.widget.TextView countText
  , android.widget.TextView timeText
  , android.widget.TextView nameText
  , android.widget.TextView descText
  , android.widget.TextView statusText
  , android.widget.TextView tagText
  , android.widget.TextView footerText
  ) {
    // ViewDataBinding is set up before any field is stored, and because the fields are final these
    // assignments are their only writes.
    super(bindingComponent, root, localFieldCount);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.toggleButton = toggleButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.countText = countText;
    this.timeText = timeText;
    this.nameText = nameText;
    this.descText = descText;
    this.statusText = statusText;
    this.tagText = tagText;
    this.footerText = footerText;
  }
}
