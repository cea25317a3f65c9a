/*
 * Keeps final references to one layout's title, time, description, red-point and reply-status text
 * views, plus a RecyclerView, so callers reach them without findViewById. The subclass locates all
 * six views and passes them in field order. ViewDataBinding receives only the root view and the
 * count of observed fields.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of binder_message_answer, looked up once by the generated subclass.
 */
public abstract class BinderMessageAnswerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleView;

  @NonNull
  public final android.widget.TextView timeView;

  @NonNull
  public final android.widget.TextView descView;

  @NonNull
  public final android.widget.TextView tvMessageRedPoint;

  @NonNull
  public final android.widget.TextView replyStatusView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  /**
   * Parameter order must match the casts in the subclass, which passes array slots 1 to 6 in
   * sequence.
   */
  protected BinderMessageAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView titleView,
      android.widget.TextView timeView,
      android.widget.TextView descView,
      android.widget.TextView tvMessageRedPoint,
      android.widget.TextView replyStatusView,
      androidx.recyclerview.widget.RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.timeView = timeView;
    this.descView = descView;
    this.tvMessageRedPoint = tvMessageRedPoint;
    this.replyStatusView = replyStatusView;
    this.rv = rv;
  }
}
