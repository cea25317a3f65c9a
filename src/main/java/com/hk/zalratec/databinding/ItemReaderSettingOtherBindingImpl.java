/*
 * Resolves the nineteen id'd views of its layout for the parent binding. mapBindings walks the
 * inflated tree into a twenty-slot array, with the root LinearLayout at 0 and the ids at 1 to 19.
 * The private constructor casts slots 1 to 19, in order, into the superclass constructor, then
 * untags the root, registers this binding on it and marks it dirty. The layout has no variables or
 * observables, so each rebind pass only clears the dirty flag.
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
 * View lookup for ItemReaderSettingOtherBinding; the layout has no binding expressions.
 */
public class ItemReaderSettingOtherBindingImpl extends ItemReaderSettingOtherBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers match the superclass parameter order. For example, container at 2 is cast to
    // ShapeRelativeLayout and rv_primary at 3 to RecyclerView, so moving an id here moves its cast
    // target too.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv, 1);
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.rv_primary, 3);
    sViewsWithIds.put(R.id.ll_section, 4);
    sViewsWithIds.put(R.id.tv_three, 5);
    sViewsWithIds.put(R.id.tv_one, 6);
    sViewsWithIds.put(R.id.tv_two, 7);
    sViewsWithIds.put(R.id.tv_five, 8);
    sViewsWithIds.put(R.id.curr_tv_font, 9);
    sViewsWithIds.put(R.id.tv_font_reduce, 10);
    sViewsWithIds.put(R.id.tv_font_increase, 11);
    sViewsWithIds.put(R.id.tv_four, 12);
    sViewsWithIds.put(R.id.rv_cover, 13);
    sViewsWithIds.put(R.id.rv_none, 14);
    sViewsWithIds.put(R.id.rv_scroll, 15);
    sViewsWithIds.put(R.id.rv_simulation, 16);
    sViewsWithIds.put(R.id.rb_close, 17);
    sViewsWithIds.put(R.id.rb_loosen, 18);
    sViewsWithIds.put(R.id.rb_normal, 19);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public ItemReaderSettingOtherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 20 is the nineteen ids plus the root's slot 0; the array must be at least one longer than
    // the highest slot number.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private ItemReaderSettingOtherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (com.dalreto.base.ui.widget.shape.ShapeRelativeLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.RadioButton) bindings[17]
        , (android.widget.RadioButton) bindings[18]
        , (android.widget.RadioButton) bindings[19]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, so all fields are set before the first rebind is scheduled; it also turns the -1
    // start value into 0x1.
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
      // Nonzero after construction or invalidateAll, and zero after executeBindings.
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
    // No local fields were registered (count 0), so no observable change reaches here.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
