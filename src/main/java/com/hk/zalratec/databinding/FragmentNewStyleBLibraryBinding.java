/*
 * Gives typed, final access to one screen's views: a search ImageView, a RadioGroup with two
 * RadioButtons and a ViewPager2. A subclass finds the views and passes them to the protected
 * constructor, which stores each one once, so callers read fields instead of searching the view
 * tree.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a layout the mapper does not list, looked up once by the generated subclass.
 */
public abstract class FragmentNewStyleBLibraryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imSearch;

  @NonNull
  public final android.widget.RadioButton firstRadioButton;

  @NonNull
  public final android.widget.RadioButton secondRadioButton;

  @NonNull
  public final android.widget.RadioGroup radioGroup;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * Views are matched to fields by position, so a subclass must pass them in exactly this
   * parameter order.
   */
  protected FragmentNewStyleBLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imSearch,
      android.widget.RadioButton firstRadioButton,
      android.widget.RadioButton secondRadioButton,
      android.widget.RadioGroup radioGroup,
      androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imSearch = imSearch;
    this.firstRadioButton = firstRadioButton;
    this.secondRadioButton = secondRadioButton;
    this.radioGroup = radioGroup;
    this.viewPager = viewPager;
  }
}
