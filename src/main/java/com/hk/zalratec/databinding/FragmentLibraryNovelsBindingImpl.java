/*
 * Builds a FragmentLibraryNovelsBinding from an already inflated root view. The static id table
 * tells mapBindings which descendant goes into which slot of an 8-element array, and the private
 * constructor casts each slot into its field. The layout declares no variables or observables, so
 * dirtyFlags only records whether the one initial binding pass is still pending: invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.R;

public class FragmentLibraryNovelsBindingImpl extends FragmentLibraryNovelsBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so these
   * ids use slots 1 to 7.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rl_filter, 1);
    sViewsWithIds.put(R.id.tag_status, 2);
    sViewsWithIds.put(R.id.btn_filter, 3);
    sViewsWithIds.put(R.id.popularity_line, 4);
    sViewsWithIds.put(R.id.fl_content, 5);
    sViewsWithIds.put(R.id.refreshLayout, 6);
    sViewsWithIds.put(R.id.rv_novels, 7);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  // state
  private long dirtyFlags = -1L;
  public FragmentLibraryNovelsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size 8 must stay one more than the highest slot in sViewsWithIds (7). Otherwise
    // mapBindings has no place for the last view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, sViewsWithIds));
  }
  private FragmentLibraryNovelsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means nothing is observed. Arguments follow the superclass
    // parameter order, not slot order: btnFilter comes from slot 3, but rlFilter comes from slot
    // 1.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.FrameLayout) bindings[5]
        , (android.view.View) bindings[4]
        , (com.hk.zalratec.widget.SafeSmartRefreshLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (com.hk.zalratec.widget.TagGroup) bindings[2]
        );
    // The root takes slot 0. The superclass has no parameter for it, so this class keeps it in its
    // own field.
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Clearing the root's tag first lets setRootTag attach this binding to the root view.
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
    // construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough because there are no variables that would each need their own
        // flag.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // The layout has no variables. The id is never checked, and true is returned for every call.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view is written. Resetting the flags to 0 is the only effect, and it makes
      // hasPendingBindings return false.
      this.dirtyFlags = 0;
    }
  }
}
