/*
 * Builds the binding for the category novels layout by walking the inflated tree once with
 * mapBindings, then casting eleven id'd views into the base class constructor and keeping the
 * LinearLayout root itself. A single dirty bit in mDirtyFlags is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings, each time under the object's lock. No
 * variables or observable fields exist, so a rebind pass does nothing except clear that bit.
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
 * View lookup for FragmentCategoryNovelsBinding; the layout has no binding expressions.
 */
public class FragmentCategoryNovelsBindingImpl extends FragmentCategoryNovelsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so the
    // indices run from 1 to 11 and must stay unique.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.novels_recycler_view, 1);
    sViewsWithIds.put(R.id.filter_group_layout, 2);
    sViewsWithIds.put(R.id.filter_button, 3);
    sViewsWithIds.put(R.id.popularity_tag_group, 4);
    sViewsWithIds.put(R.id.fonts_tag_group, 5);
    sViewsWithIds.put(R.id.status_tag_group, 6);
    sViewsWithIds.put(R.id.third_category_tag_group, 7);
    sViewsWithIds.put(R.id.refresh_layout, 8);
    sViewsWithIds.put(R.id.retry_button, 9);
    sViewsWithIds.put(R.id.third_line_view, 10);
    sViewsWithIds.put(R.id.default_layout, 11);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public FragmentCategoryNovelsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for 12 slots, which is one more than the highest index, 11, in sViewsWithIds. A smaller
    // count would overflow the array when slot 11 is stored.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentCategoryNovelsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type the layout declares for that id, or construction fails
    // with ClassCastException. Passing 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (com.hk.zalratec.widget.TagGroup) bindings[4]
        , (com.hk.zalratec.widget.TagGroup) bindings[5]
        , (com.hk.zalratec.widget.TagGroup) bindings[6]
        , (com.hk.zalratec.widget.TagGroup) bindings[7]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.view.View) bindings[10]
        , (android.widget.FrameLayout) bindings[11]);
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
