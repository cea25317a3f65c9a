/*
 * Holds two EditText inputs, etBookName and etBookAuthor, and the ShapeTextView tvCommit as public
 * final fields that the constructor sets once from the views it is given.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of module_fragment_lack_book_feedback, looked up once by the generated subclass.
 */
public abstract class ModuleFragmentLackBookFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etBookName;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvCommit;

  @NonNull
  public final android.widget.EditText etBookAuthor;

  /**
   * Takes the views in the order name, commit, author, and a subclass must pass them in that order
   * because each parameter is stored in its same-named field.
   */
  protected ModuleFragmentLackBookFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etBookName,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvCommit,
      android.widget.EditText etBookAuthor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etBookName = etBookName;
    this.tvCommit = tvCommit;
    this.etBookAuthor = etBookAuthor;
  }
}
