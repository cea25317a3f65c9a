/*
 * Abstract binding exposing a single Banner view; a subclass resolves it and passes it, with the
 * binding component, root and local field count, to the protected constructor.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.banner.Banner;

public abstract class BinderBookShelfTopBinding extends ViewDataBinding {

  @NonNull
  public final Banner banner;

  protected BinderBookShelfTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
  }
}
