/*
 * Exposes one chapterName TextView as a public final field, filled once by the subclass.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of None, looked up once by the generated subclass.
 */
public abstract class ChapterItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView chapterName;

  protected ChapterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView chapterName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chapterName = chapterName;
  }
}
