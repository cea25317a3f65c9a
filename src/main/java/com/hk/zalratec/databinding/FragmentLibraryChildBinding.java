/*
 * Holds final references to the four id'd views of the library child layout. The constructor
 * stores them once, and callers read them directly.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_library_child, looked up once by the generated subclass.
 */
public abstract class FragmentLibraryChildBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View members can be reached without a cast.
   */
  @NonNull
  public final android.view.View btRetry;

  @NonNull
  public final android.widget.LinearLayout llDefault;

  @NonNull
  public final androidx.viewpager.widget.ViewPager categoryPage;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator tabChildCategory;

  protected FragmentLibraryChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View btRetry,
      android.widget.LinearLayout llDefault,
      androidx.viewpager.widget.ViewPager categoryPage,
      net.lucode.hackware.magicindicator.MagicIndicator tabChildCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btRetry = btRetry;
    this.llDefault = llDefault;
    this.categoryPage = categoryPage;
    this.tabChildCategory = tabChildCategory;
  }
}
