/*
 * Maps the twenty-three id-bearing views of a LinearLayout-rooted layout into slots and hands
 * them, cast, to the base constructor. The mapping runs once per instance through mapBindings.
 * After that the class only keeps a dirty flag, which invalidateAll sets, hasPendingBindings reads
 * and executeBindings clears without touching any view.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.R;

/**
 * View lookup for ActivityReaderNovelBinding; the layout has no binding expressions.
 */
public class ActivityReaderNovelBindingImpl extends ActivityReaderNovelBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers 1 to 23 match the argument positions of the base constructor one for one; slot
    // 0 is left for the root.
    sViewsWithIds.put(R.id.g, 1);
    sViewsWithIds.put(R.id.h, 2);
    sViewsWithIds.put(R.id.e, 3);
    sViewsWithIds.put(R.id.l, 4);
    sViewsWithIds.put(R.id.u, 5);
    sViewsWithIds.put(R.id.f, 6);
    sViewsWithIds.put(R.id.q, 7);
    sViewsWithIds.put(R.id.s, 8);
    sViewsWithIds.put(R.id.v, 9);
    sViewsWithIds.put(R.id.p, 10);
    sViewsWithIds.put(R.id.j, 11);
    sViewsWithIds.put(R.id.d, 12);
    // The view in each slot lands in the field at that argument position, whatever the id is
    // called: slot 13 (tv_exchange) fills o, 14 (tv_read) fills r, 18 (iv_back) fills a and 21
    // (tv_default_page_reloading) fills m.
    sViewsWithIds.put(R.id.tv_exchange, 13);
    sViewsWithIds.put(R.id.tv_read, 14);
    sViewsWithIds.put(R.id.w, 15);
    sViewsWithIds.put(R.id.k, 16);
    sViewsWithIds.put(R.id.t, 17);
    sViewsWithIds.put(R.id.iv_back, 18);
    sViewsWithIds.put(R.id.i, 19);
    sViewsWithIds.put(R.id.b, 20);
    sViewsWithIds.put(R.id.tv_default_page_reloading, 21);
    sViewsWithIds.put(R.id.c, 22);
    sViewsWithIds.put(R.id.n, 23);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public ActivityReaderNovelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 24 is the root slot plus 23 mapped ids; adding an id to sViewsWithIds without raising this
    // count would put a slot past the array's end.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  private ActivityReaderNovelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the inflated class; slots 18 and 21 are cast only to View, so whatever
    // view class they hold is accepted.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.view.View) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.view.View) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.view.View) bindings[18]
        , (android.view.View) bindings[19]
        , (android.widget.ImageView) bindings[20]
        , (android.view.View) bindings[21]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.TextView) bindings[23]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after every field is in place, so the binding is flagged dirty only once construction
    // is complete; the first rebind pass then clears the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Always returns false because the layout declares no variables; the first assignment is
    // overwritten at once.
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
