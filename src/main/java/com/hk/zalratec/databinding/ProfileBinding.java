/*
 * Binding base for a profile layout that exposes a shapeable avatar image, a container
 * LinearLayout and seven text views for name, id, level, fans, follows, description and time. All
 * are public final and set once by the protected constructor after it hands the component, root
 * and observable-field count to ViewDataBinding. Callers therefore reach each view directly
 * through the binding instead of looking it up by id.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileBinding extends ViewDataBinding {

  // views
    @NonNull
  public final com.google.android.material.imageview.ShapeableImageView avatarImage;
    @NonNull
  public final android.widget.LinearLayout container;
    @NonNull
  public final android.widget.TextView nameText;
    @NonNull
  public final android.widget.TextView idText;
    @NonNull
  public final android.widget.TextView levelText;
    @NonNull
  public final android.widget.TextView fansText;
    @NonNull
  public final android.widget.TextView followText;
    @NonNull
  public final android.widget.TextView descText;
    @NonNull
  public final android.widget.TextView timeText;

  protected ProfileBinding(Object bindingComponent
  , View root
  , int localFieldCount
  , com.google.android.material.imageview.ShapeableImageView avatarImage
  , android.widget.LinearLayout container
  , android.widget.TextView nameText
  , android.widget.TextView idText
  , android.widget.TextView levelText
  , android.widget.TextView fansText
  , android.widget.TextView followText
  , android.widget.TextView descText
  , android.widget.TextView timeText
  ) {
    super(bindingComponent, root, localFieldCount);
    this.avatarImage = avatarImage;
    this.container = container;
    this.nameText = nameText;
    this.idText = idText;
    this.levelText = levelText;
    this.fansText = fansText;
    this.followText = followText;
    this.descText = descText;
    this.timeText = timeText;
  }
}
