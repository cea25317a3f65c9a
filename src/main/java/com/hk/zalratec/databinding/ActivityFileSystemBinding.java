/*
 * Exposes eleven views of the file-system screen as public final fields named by single letters,
 * each set once in the protected constructor. The constructor's parameter order, not alphabetical
 * order, decides which bindings slot feeds which field: slot 1 goes to f, slot 4 to a, and slot 11
 * to g.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_file_system, looked up once by the generated subclass.
 */
public abstract class ActivityFileSystemBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View f;

  @NonNull
  public final android.widget.TextView j;

  @NonNull
  public final android.widget.TextView k;

  /**
   * Typed TextView; in the subclass this field receives the view registered under
   * btn_import_novel.
   */
  @NonNull
  public final android.widget.TextView a;

  @NonNull
  public final android.view.View e;

  @NonNull
  public final android.view.View b;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView d;

  @NonNull
  public final android.widget.ImageView c;

  @NonNull
  public final android.widget.TextView i;

  @NonNull
  public final android.view.View h;

  @NonNull
  public final android.view.View g;

  /**
   * Four of the parameters are plain View, so those slots accept any view type without a narrowing
   * cast.
   */
  protected ActivityFileSystemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View f,
      android.widget.TextView j,
      android.widget.TextView k,
      android.widget.TextView a,
      android.view.View e,
      android.view.View b,
      androidx.recyclerview.widget.RecyclerView d,
      android.widget.ImageView c,
      android.widget.TextView i,
      android.view.View h,
      android.view.View g) {
    super(_bindingComponent, _root, _localFieldCount);
    this.f = f;
    this.j = j;
    this.k = k;
    this.a = a;
    this.e = e;
    this.b = b;
    this.d = d;
    this.c = c;
    this.i = i;
    this.h = h;
    this.g = g;
  }
}
