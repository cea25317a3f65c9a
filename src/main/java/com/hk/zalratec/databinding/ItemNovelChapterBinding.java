/*
 * Keeps the one TextView of its layout as a final public field, stored once by a subclass
 * constructor after ViewDataBinding receives the component, root and local field count.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of item_novel_chapter, looked up once by the generated subclass.
 */
public abstract class ItemNovelChapterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tocText;

  protected ItemNovelChapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tocText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tocText = tocText;
  }
}
