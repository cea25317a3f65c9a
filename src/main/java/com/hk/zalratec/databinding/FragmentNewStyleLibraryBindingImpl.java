/*
 * Builds a FragmentNewStyleLibraryBinding from an inflated root whose top view is a
 * ConstraintLayout. mapBindings fills a 7-element array using the id table below, and the
 * constructor casts each slot into the superclass's parameters. No variables are bound, so
 * dirtyFlags only marks the pending initial pass.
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

public class FragmentNewStyleLibraryBindingImpl extends FragmentNewStyleLibraryBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The root uses slot 0, so the six ids take slots 1 to 6. For example, view_page is slot 6 and
    // becomes viewPage.
    sViewsWithIds.put(R.id.rl_top, 1);
    sViewsWithIds.put(R.id.magic_controller, 2);
    sViewsWithIds.put(R.id.rb_first, 3);
    sViewsWithIds.put(R.id.rb_second, 4);
    sViewsWithIds.put(R.id.im_search, 5);
    sViewsWithIds.put(R.id.view_page, 6);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  // state
  private long dirtyFlags = -1L;
  public FragmentNewStyleLibraryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 is the highest slot, 6, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds));
  }
  private FragmentNewStyleLibraryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parameter order of FragmentNewStyleLibraryBinding: imSearch comes from
    // slot 5, and rlTop from slot 1. A type mismatch in any slot throws ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (com.dalreto.base.ui.widget.NestRadioGroup) bindings[2]
        , (androidx.appcompat.widget.AppCompatRadioButton) bindings[3]
        , (androidx.appcompat.widget.AppCompatRadioButton) bindings[4]
        , (android.widget.RelativeLayout) bindings[1]
        , (androidx.viewpager2.widget.ViewPager2) bindings[6]
        );
    // The slot-0 root is cast to ConstraintLayout. If the layout's root is another type,
    // construction fails.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the dirty bit and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough, because there are no variables to track separately.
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
      // No variables exist, and true is returned regardless of variableId.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only the dirty state is reset, and no view is written.
      this.dirtyFlags = 0;
    }
  }
}
