/*
 * Holds final references to the views of a library-style fragment layout: an ImageView, a
 * NestRadioGroup with two AppCompatRadioButtons, and a ViewPager2. The subclass constructor
 * supplies them after looking them up once.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalreto.base.ui.widget.NestRadioGroup;

public abstract class FragmentNewStyleLibraryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imSearch;

  @NonNull
  public final NestRadioGroup magicController;

  @NonNull
  public final AppCompatRadioButton rbFirst;

  @NonNull
  public final AppCompatRadioButton rbSecond;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * The RelativeLayout argument rlTop is accepted, but no field stores it.
   */
  protected FragmentNewStyleLibraryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imSearch, NestRadioGroup magicController,
      AppCompatRadioButton rbFirst, AppCompatRadioButton rbSecond, RelativeLayout rlTop,
      ViewPager2 viewPage) {
    // The superclass is initialised before the view fields, matching the order ViewDataBinding
    // expects.
    super(_bindingComponent, _root, _localFieldCount);
    this.imSearch = imSearch;
    this.magicController = magicController;
    this.rbFirst = rbFirst;
    this.rbSecond = rbSecond;
    this.viewPage = viewPage;
  }
}
