/*
 * Builds ActivityNovelListBinding by walking the inflated view tree once. The LinearLayout root
 * goes into slot 0 and the twelve id-tagged views into slots 1 to 12. Each slot is then cast to
 * the field type of the base class. The layout has no variables or expressions, so the only state
 * is a dirty flag that invalidateAll sets, executeBindings clears and hasPendingBindings reads.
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
 * View lookup for ActivityNovelListBinding; the layout has no binding expressions.
 */
public class ActivityNovelListBindingImpl extends ActivityNovelListBinding {
  /**
   * Null because no included layouts need bindings of their own.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers must match the cast order in the private constructor. For example, slot 9 is
    // ptr_novel_list and slot 11 is refresh_layout, and both are cast to SmartRefreshLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.novel_list_view, 1);
    sViewsWithIds.put(R.id.default_page_layout, 2);
    sViewsWithIds.put(R.id.iv_default_page, 3);
    sViewsWithIds.put(R.id.tv_default_page_tip, 4);
    sViewsWithIds.put(R.id.tv_default_page_reloading, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.tag_popularity, 7);
    sViewsWithIds.put(R.id.iv_back, 8);
    sViewsWithIds.put(R.id.ptr_novel_list, 9);
    sViewsWithIds.put(R.id.layout_default_page, 10);
    sViewsWithIds.put(R.id.refresh_layout, 11);
    sViewsWithIds.put(R.id.tag_flow_layout, 12);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * -1 sets every bit, so hasPendingBindings is true from construction until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1;

  public ActivityNovelListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 slots: the root at 0 plus ids 1 to 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ActivityNovelListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A slot whose view has the wrong type throws ClassCastException at this cast; 0 means no
    // observed fields.
    super(bindingComponent, root, 0
        , (android.widget.ListView) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (com.core.library.widget.flowlayout.TagFlowLayout) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
        , (android.view.View) bindings[10]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[11]
        , (com.core.library.widget.flowlayout.TagFlowLayout) bindings[12]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that marked the root for mapBindings.
    this.mboundView0.setTag(null);
    // Attaches this binding to the root view so it can be looked up from the view.
    setRootTag(root);
    // Schedules the first, empty binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps the 64-bit flag write from interleaving with hasPendingBindings and
    // executeBindings.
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
    // No variables are declared, so every id is refused.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so field changes never trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view is written; clearing the flag is the entire pass.
      mDirtyFlags = 0;
    }
  }
}
