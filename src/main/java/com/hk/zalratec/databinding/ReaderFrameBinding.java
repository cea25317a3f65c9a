/*
 * Holds four final view references of a reader frame layout for a ViewDataBinding subclass: a
 * battery frame, cover and menu images, and a chapter header layout, each handed in once through
 * the constructor.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of None, looked up once by the generated subclass.
 */
public abstract class ReaderFrameBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout imgBattery;

  @NonNull
  public final android.widget.ImageView headerCover;

  @NonNull
  public final android.widget.ImageView headerMenu;

  @NonNull
  public final android.widget.RelativeLayout chapterHeader;

  /**
   * Passes the first three arguments to ViewDataBinding, then stores each view; the subclass must
   * pass non-null views in this order, since both image views share one type and a swap would
   * still compile.
   */
  protected ReaderFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout imgBattery,
      android.widget.ImageView headerCover,
      android.widget.ImageView headerMenu,
      android.widget.RelativeLayout chapterHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBattery = imgBattery;
    this.headerCover = headerCover;
    this.headerMenu = headerMenu;
    this.chapterHeader = chapterHeader;
  }
}
