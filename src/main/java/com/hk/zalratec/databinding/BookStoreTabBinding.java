/*
 * Holds the views of a book-store tab screen as public final fields, set once by a subclass. The
 * fields cover a default-page group (container, image, text and retry text), a search entry, a
 * ViewPager and a MagicIndicator. Callers reach these views through the fields rather than by id
 * lookup.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a layout the mapper does not list, looked up once by the generated subclass.
 */
public abstract class BookStoreTabBinding extends ViewDataBinding {
  /**
   * layoutDefaultPage and searchEntry are typed as plain View, so only View methods are available
   * without a cast.
   */
  @NonNull
  public final android.view.View layoutDefaultPage;

  @NonNull
  public final android.widget.TextView tvRetry;

  @NonNull
  public final android.view.View searchEntry;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /**
   * MagicIndicator comes from the net.lucode.hackware.magicindicator library.
   */
  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;

  @NonNull
  public final android.widget.ImageView ivDefaultPage;

  @NonNull
  public final android.widget.TextView tvDefaultPage;

  /**
   * Several parameters share a type, such as tvRetry and tvDefaultPage. The subclass must pass
   * them in this exact order, or the fields point at the wrong views.
   */
  protected BookStoreTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View layoutDefaultPage,
      android.widget.TextView tvRetry,
      android.view.View searchEntry,
      androidx.viewpager.widget.ViewPager viewPager,
      net.lucode.hackware.magicindicator.MagicIndicator magicIndicator,
      android.widget.ImageView ivDefaultPage,
      android.widget.TextView tvDefaultPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDefaultPage = layoutDefaultPage;
    this.tvRetry = tvRetry;
    this.searchEntry = searchEntry;
    this.viewPager = viewPager;
    this.magicIndicator = magicIndicator;
    this.ivDefaultPage = ivDefaultPage;
    this.tvDefaultPage = tvDefaultPage;
  }
}
