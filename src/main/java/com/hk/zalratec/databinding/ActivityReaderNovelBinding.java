/*
 * Holds twenty-three views of one layout as public final fields: eight typed as plain View, two as
 * ImageView and thirteen as TextView. The constructor stores each argument once, and the subclass
 * fills them by position from its lookup array.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_reader_novel, looked up once by the generated subclass.
 */
public abstract class ActivityReaderNovelBinding extends ViewDataBinding {
  /**
   * Fields typed as plain View give callers only View methods; any widget-specific call needs a
   * cast to the class actually inflated.
   */
  @NonNull
  public final android.view.View g;

  @NonNull
  public final android.view.View h;

  @NonNull
  public final android.view.View e;

  @NonNull
  public final android.widget.TextView l;

  @NonNull
  public final android.widget.TextView u;

  @NonNull
  public final android.widget.TextView f;

  @NonNull
  public final android.widget.TextView q;

  @NonNull
  public final android.widget.TextView s;

  @NonNull
  public final android.widget.TextView v;

  @NonNull
  public final android.widget.TextView p;

  @NonNull
  public final android.widget.TextView j;

  @NonNull
  public final android.view.View d;

  @NonNull
  public final android.widget.TextView o;

  @NonNull
  public final android.widget.TextView r;

  @NonNull
  public final android.view.View w;

  @NonNull
  public final android.widget.TextView k;

  @NonNull
  public final android.widget.TextView t;

  @NonNull
  public final android.view.View a;

  @NonNull
  public final android.view.View i;

  @NonNull
  public final android.widget.ImageView b;

  @NonNull
  public final android.view.View m;

  @NonNull
  public final android.widget.ImageView c;

  @NonNull
  public final android.widget.TextView n;

  /**
   * Parameters follow the field declaration order, not alphabetical order. The subclass relies on
   * that order, so inserting or reordering a parameter of the same type would compile and silently
   * shift every later view into the wrong field.
   */
  protected ActivityReaderNovelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View g,
      android.view.View h,
      android.view.View e,
      android.widget.TextView l,
      android.widget.TextView u,
      android.widget.TextView f,
      android.widget.TextView q,
      android.widget.TextView s,
      android.widget.TextView v,
      android.widget.TextView p,
      android.widget.TextView j,
      android.view.View d,
      android.widget.TextView o,
      android.widget.TextView r,
      android.view.View w,
      android.widget.TextView k,
      android.widget.TextView t,
      android.view.View a,
      android.view.View i,
      android.widget.ImageView b,
      android.view.View m,
      android.widget.ImageView c,
      android.widget.TextView n) {
    // Java requires the super call first, so the base class stores the root before any field here
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.g = g;
    this.h = h;
    this.e = e;
    this.l = l;
    this.u = u;
    this.f = f;
    this.q = q;
    this.s = s;
    this.v = v;
    this.p = p;
    this.j = j;
    this.d = d;
    this.o = o;
    this.r = r;
    this.w = w;
    this.k = k;
    this.t = t;
    this.a = a;
    this.i = i;
    this.b = b;
    this.m = m;
    this.c = c;
    this.n = n;
  }
}
