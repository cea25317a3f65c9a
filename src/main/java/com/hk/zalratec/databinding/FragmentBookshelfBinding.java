/*
 * Exposes fifteen views of a bookshelf screen as public final fields. They include the book list,
 * a refresh container, and buttons for file import, more, reading time, search and sign-in. The
 * rest are sign and recharge areas with their texts, a remaining-time view and a default page. A
 * subclass supplies all fifteen once through the protected constructor.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a layout the mapper does not list, looked up once by the generated subclass.
 */
public abstract class FragmentBookshelfBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView bookRecycler;

  @NonNull
  public final android.widget.TextView fileImportButton;

  @NonNull
  public final android.widget.TextView moreButton;

  @NonNull
  public final android.widget.TextView readingTimeButton;

  @NonNull
  public final android.widget.TextView searchButton;

  @NonNull
  public final android.widget.TextView signButton;

  @NonNull
  public final android.widget.TextView signText;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View remainingTimeView;

  /**
   * A SmartRefreshLayout from a third-party refresh library, so that library must be on the
   * classpath.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.FrameLayout signContainer;

  /**
   * A project widget type rather than a framework one, so the view passed here must be that class.
   */
  @NonNull
  public final com.hk.zalratec.module.recharge.v2.recharge_list.RechargeButtonView rechargeButton;

  @NonNull
  public final android.widget.TextView rechargeHint;

  @NonNull
  public final android.widget.TextView signDesc;

  @NonNull
  public final android.widget.FrameLayout rechargeContainer;

  @NonNull
  public final android.view.View defaultPage;

  /**
   * Parameter order is the contract with the subclass: it must pass views in exactly this
   * sequence. Several neighbours share the TextView type, so a swap would compile but misassign
   * them.
   */
  protected FragmentBookshelfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView bookRecycler,
      android.widget.TextView fileImportButton,
      android.widget.TextView moreButton,
      android.widget.TextView readingTimeButton,
      android.widget.TextView searchButton,
      android.widget.TextView signButton,
      android.widget.TextView signText,
      android.view.View remainingTimeView,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
      android.widget.FrameLayout signContainer,
      com.hk.zalratec.module.recharge.v2.recharge_list.RechargeButtonView rechargeButton,
      android.widget.TextView rechargeHint,
      android.widget.TextView signDesc,
      android.widget.FrameLayout rechargeContainer,
      android.view.View defaultPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookRecycler = bookRecycler;
    this.fileImportButton = fileImportButton;
    this.moreButton = moreButton;
    this.readingTimeButton = readingTimeButton;
    this.searchButton = searchButton;
    this.signButton = signButton;
    this.signText = signText;
    this.remainingTimeView = remainingTimeView;
    this.refreshLayout = refreshLayout;
    this.signContainer = signContainer;
    this.rechargeButton = rechargeButton;
    this.rechargeHint = rechargeHint;
    this.signDesc = signDesc;
    this.rechargeContainer = rechargeContainer;
    this.defaultPage = defaultPage;
  }
}
