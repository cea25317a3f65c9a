/*
 * Builds the browse-novels binding by walking the inflated root once: mapBindings fills a six-slot
 * array using the id-to-slot table built in the static block, and the private constructor casts
 * each slot into the parent's fields. The root LinearLayout in slot 0 is kept privately. With no
 * variables or observed fields, the dirty-flag methods only track whether the one scheduled rebind
 * has run.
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
 * View lookup for ActivityBrowseNovelsBinding; the layout has no binding expressions.
 */
public class ActivityBrowseNovelsBindingImpl extends ActivityBrowseNovelsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id maps to the array index the private constructor reads, e.g. iv_back → 1 becomes
    // backImage; slot 0 is reserved for the root, which is why 6 slots cover five ids.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.tv_clear_browse, 2);
    sViewsWithIds.put(R.id.tv_default_page_reloading, 3);
    sViewsWithIds.put(R.id.novel_list, 4);
    sViewsWithIds.put(R.id.default_page, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts at -1 so every bit reads as dirty; the constructor then narrows it to 0x1, and
   * executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1;

  public ActivityBrowseNovelsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityBrowseNovelsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ListView) bindings[4]
        , (android.view.View) bindings[5]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
