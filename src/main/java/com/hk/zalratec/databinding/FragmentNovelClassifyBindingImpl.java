/*
 * Fills a FragmentNovelClassifyBinding from an inflated ConstraintLayout root. mapBindings uses
 * the id table to place ten views in slots 1 to 10 of an 11-element array, with the root in slot
 * 0. The private constructor casts them into the superclass fields. With no variables, the dirty
 * flag only records whether the single initial binding pass has run.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.R;

public class FragmentNovelClassifyBindingImpl extends FragmentNovelClassifyBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Table order sets the slot numbers. For example, rg is slot 5, and rb1 to rb4 are slots 6 to
    // 9.
    sViewsWithIds.put(R.id.rl_top, 1);
    sViewsWithIds.put(R.id.magic_controller, 2);
    sViewsWithIds.put(R.id.rb_first, 3);
    sViewsWithIds.put(R.id.rb_second, 4);
    sViewsWithIds.put(R.id.rg, 5);
    sViewsWithIds.put(R.id.rb1, 6);
    sViewsWithIds.put(R.id.rb2, 7);
    sViewsWithIds.put(R.id.rb3, 8);
    sViewsWithIds.put(R.id.rb4, 9);
    sViewsWithIds.put(R.id.rv, 10);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  // state
  private long dirtyFlags = -1L;
  public FragmentNovelClassifyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the highest slot, 10, plus one for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, sViewsWithIds));
  }
  private FragmentNovelClassifyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in the superclass parameter order: magicController comes from slot 2, rb1
    // to rb4 from slots 6 to 9, and rg from slot 5. A cast of the wrong type throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (com.dalreto.base.ui.widget.NestRadioGroup) bindings[2]
        , (android.widget.RadioButton) bindings[6]
        , (android.widget.RadioButton) bindings[7]
        , (android.widget.RadioButton) bindings[8]
        , (android.widget.RadioButton) bindings[9]
        , (androidx.appcompat.widget.AppCompatRadioButton) bindings[3]
        , (androidx.appcompat.widget.AppCompatRadioButton) bindings[4]
        , (com.dalreto.base.ui.widget.NestRadioGroup) bindings[5]
        , (android.widget.RelativeLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        );
    // The superclass takes no root parameter, so this field keeps the slot-0 ConstraintLayout.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Clearing the root's tag first lets setRootTag attach this binding to the root.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single flag bit marks that one binding pass is needed.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction, because dirtyFlags starts at -1 and is then set to 1, until
      // executeBindings clears it.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared. Every id gets a true result.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, a change is never reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view is written. Resetting to 0 only ends the pending state.
      this.dirtyFlags = 0;
    }
  }
}
