/*
 * Exposes the flow layout of the search hot-tag layout as its single public view field; the
 * constructor also receives a title TextView but keeps only hotTagLayout.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hk.zalratec.module.recommend.tab.widget.FlowSearchHotTagLayout;

public abstract class BinderSearchHotTagBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final FlowSearchHotTagLayout hotTagLayout;

  protected BinderSearchHotTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowSearchHotTagLayout hotTagLayout, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hotTagLayout = hotTagLayout;
  }
}
