/*
 * Binding base for a layout with an icon, a RecyclerView and title, subtitle and action texts,
 * exposed as public final fields set once in the protected constructor. ListHeaderBindingImpl is
 * one subclass: it passes the views it mapped by id, for example slot 4, R.id.list_view, as
 * listView.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ListBinding extends ViewDataBinding {

  // views
    @NonNull
  public final android.widget.ImageView iconImage;
    @NonNull
  public final androidx.recyclerview.widget.RecyclerView listView;
    @NonNull
  public final android.widget.TextView titleText;
    @NonNull
  public final android.widget.TextView subtitleText;
    @NonNull
  public final android.widget.TextView actionText;

  protected ListBinding(Object bindingComponent
  , View root
  , int localFieldCount
  , android.widget.ImageView iconImage
  , androidx.recyclerview.widget.RecyclerView listView
  , android.widget.TextView titleText
  , android.widget.TextView subtitleText
  , android.widget.TextView actionText
  ) {
    super(bindingComponent, root, localFieldCount);
    this.iconImage = iconImage;
    this.listView = listView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }
}
