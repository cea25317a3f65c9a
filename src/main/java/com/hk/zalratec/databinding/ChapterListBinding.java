/*
 * Holds the views of a chapter list screen as public final fields: a header with cover and
 * description, sort, cache and remove controls, a title bar, and the ListView of chapters. It also
 * carries one nullable ChapterList data field. setChapter is abstract, so each subclass decides
 * how a ChapterList reaches that field and the views.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of None, looked up once by the generated subclass.
 */
public abstract class ChapterListBinding extends ViewDataBinding {
  /**
   * Although named emptyView, this field is a CheckBox.
   */
  @NonNull
  public final android.widget.CheckBox emptyView;

  @NonNull
  public final android.widget.ImageView headerCover;

  /**
   * textSort and textCache are ImageViews despite the text prefix.
   */
  @NonNull
  public final android.widget.ImageView textSort;

  @NonNull
  public final android.widget.ImageView textCache;

  @NonNull
  public final android.widget.ListView chapterListView;

  @NonNull
  public final android.widget.RelativeLayout chapterListItemBar;

  @NonNull
  public final android.widget.LinearLayout infoLayout;

  @NonNull
  public final android.widget.TextView textRemove;

  @NonNull
  public final android.widget.TextView textDesc;

  @NonNull
  public final android.widget.TextView chapterListItemTitle;

  /**
   * Protected so a subclass can read it. It may be null, as annotated.
   */
  @Nullable
  protected com.hk.draberex.bean.ChapterList chapterList;

  /**
   * Null is a permitted argument per the annotation.
   */
  public abstract void setChapter(@Nullable com.hk.draberex.bean.ChapterList chapter);

  /**
   * Three ImageViews and three TextViews appear among the parameters. They must arrive in this
   * order, because same-typed views would otherwise be assigned silently to the wrong fields.
   */
  protected ChapterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox emptyView,
      android.widget.ImageView headerCover,
      android.widget.ImageView textSort,
      android.widget.ImageView textCache,
      android.widget.ListView chapterListView,
      android.widget.RelativeLayout chapterListItemBar,
      android.widget.LinearLayout infoLayout,
      android.widget.TextView textRemove,
      android.widget.TextView textDesc,
      android.widget.TextView chapterListItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.headerCover = headerCover;
    this.textSort = textSort;
    this.textCache = textCache;
    this.chapterListView = chapterListView;
    this.chapterListItemBar = chapterListItemBar;
    this.infoLayout = infoLayout;
    this.textRemove = textRemove;
    this.textDesc = textDesc;
    this.chapterListItemTitle = chapterListItemTitle;
  }
}
