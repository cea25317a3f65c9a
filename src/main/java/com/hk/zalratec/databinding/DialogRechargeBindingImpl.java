/*
 * Builds the recharge binding from an inflated root. Six ids map to slots 1 to 6, mapBindings
 * fills a seven-slot array, and the private constructor casts each slot into the superclass
 * parameters. No variables are bound, so rebinding only clears a dirty flag.
 */
package com.hk.zalratec.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hk.zalratec.R;

public class DialogRechargeBindingImpl extends DialogRechargeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = new android.util.SparseIntArray();
        // For example R.id.iv_close takes slot 1 and R.id.tv_original_recharge slot 6; the casts
        // below read the views back by these numbers.
        viewsWithIds.put(R.id.iv_close, 1);
        viewsWithIds.put(R.id.iv_privilege, 2);
        viewsWithIds.put(R.id.rl_show_turntable, 3);
        viewsWithIds.put(R.id.tv_show_turntable, 4);
        viewsWithIds.put(R.id.tv_turntable_tag, 5);
        viewsWithIds.put(R.id.tv_original_recharge, 6);
    }

    public DialogRechargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Seven is slot 0 for the root plus the six id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }
    private DialogRechargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 0 is the root LinearLayout, stored by the superclass as rootLayout; its cast fails
        // with ClassCastException if the layout's root is another class.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tag through the superclass's rootLayout field, then setRootTag links
        // the root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so one rebind pass follows construction.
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
            // After invalidateAll the flag is 0x1, so this returns true until executeBindings sets
            // it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
