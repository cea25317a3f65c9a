/*
 * Abstract binding for a classify-tag layout, exposing a title TextView, a tag RecyclerView, two
 * RadioButtons and a CheckBox named magicController. The protected constructor forwards the
 * binding component, root and local field count to ViewDataBinding, then stores all five views as
 * final public fields.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BinderClassifyTagBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView tagRecyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final android.widget.RadioButton rbFirst;

  @NonNull
  public final android.widget.RadioButton rbSecond;

  @NonNull
  public final android.widget.CheckBox magicController;

  /**
   * The RecyclerView comes first here, though it fills slot 2 after the title's slot 1.
   */
  protected BinderClassifyTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView tagRecyclerView, TextView titleText,
      android.widget.RadioButton rbFirst,
      android.widget.RadioButton rbSecond,
      android.widget.CheckBox magicController) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbFirst = rbFirst;
    this.rbSecond = rbSecond;
    this.magicController = magicController;
    this.tagRecyclerView = tagRecyclerView;
    this.titleText = titleText;
  }
}
