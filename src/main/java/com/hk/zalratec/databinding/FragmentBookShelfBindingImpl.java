/*
 * Builds the book shelf binding from an inflated root. One call to mapBindings fills a 16-slot
 * array: slot 0 holds the root LinearLayout and slots 1 to 15 hold views found by id. The private
 * constructor then casts each slot into the parent's fields. Afterwards the binding tracks only a
 * dirty flag, which invalidateAll sets, executeBindings clears and hasPendingBindings reports; it
 * owns no variables or observed fields.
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
 * View lookup for FragmentBookShelfBinding; the layout has no binding expressions.
 */
public class FragmentBookShelfBindingImpl extends FragmentBookShelfBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bookshelf_top, 1);
    sViewsWithIds.put(R.id.tv_select_all, 2);
    sViewsWithIds.put(R.id.rl_edit_controller, 3);
    sViewsWithIds.put(R.id.rl_sign, 4);
    sViewsWithIds.put(R.id.bookshelf_srl, 5);
    sViewsWithIds.put(R.id.bookshelf_rcy, 6);
    sViewsWithIds.put(R.id.tv_more, 7);
    sViewsWithIds.put(R.id.tv_browser, 8);
    sViewsWithIds.put(R.id.tv_search, 9);
    sViewsWithIds.put(R.id.tv_complete, 10);
    sViewsWithIds.put(R.id.tv_free_time, 11);
    sViewsWithIds.put(R.id.tv_sign, 12);
    sViewsWithIds.put(R.id.tv_shelf_title, 13);
    sViewsWithIds.put(R.id.tv_reward_tip, 14);
    // Slots follow the order of the parent's constructor parameters, so adding a view needs a new
    // slot here, a larger array size and a new cast in the matching position.
    sViewsWithIds.put(R.id.ll_header, 15);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public FragmentBookShelfBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is the last slot, 15, plus one for the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private FragmentBookShelfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 5 is cast to SmartRefreshLayout and slot 1 only to View; if the layout changes these
    // views' types, construction fails with ClassCastException.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[4]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.LinearLayout) bindings[15]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root so it can be fetched from the view later.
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
      // Any nonzero value counts, including the initial -1, so a binding reports pending work
      // until executeBindings runs.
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
