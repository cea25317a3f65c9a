/*
 * Abstract data-binding base for a screen that hosts a ReaderWebView, exposing it together with a
 * default-page RelativeLayout, a root FrameLayout and a reloading TextView as final public fields.
 * A subclass resolves every view and passes them to the protected constructor. The constructor
 * forwards the binding component, root and local field count to ViewDataBinding, then stores the
 * four fields.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.widget.ReaderWebView;

public abstract class ActivityWebviewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout defaultPageLayout;

  @NonNull
  public final FrameLayout rootFrameLayout;

  @NonNull
  public final TextView reloadingText;

  @NonNull
  public final ReaderWebView webView;

  protected ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView defaultPageImage, ProgressBar progressBar, RelativeLayout defaultPageLayout,
      FrameLayout rootFrameLayout, TextView reloadingText, TextView tipText,
      ReaderWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultPageLayout = defaultPageLayout;
    this.rootFrameLayout = rootFrameLayout;
    this.reloadingText = reloadingText;
    this.webView = webView;
  }
}
