/*
 * Binds the large VIP style recharge layout, whose ConstraintLayout root holds the same six view
 * ids as the regular style layout. mapBindings fills a seven-slot array, and the private
 * constructor casts the slots into the base class fields. The binding has no variables or observed
 * fields, so invalidateAll only sets the dirty flag and schedules a rebind. executeBindings then
 * clears the flag.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.R;
import com.dalreto.base.ui.widget.shape.ShapeTextView;

public class BinderRechargeVipStyleLargeBindingImpl extends BinderRechargeVipStyleLargeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 6 come in the same order as in the regular style binding; together with root
        // slot 0, the array size is 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.combo_bg, 1);
        sViewsWithIds.put(R.id.tv_combo_name, 2);
        sViewsWithIds.put(R.id.tv_yuan_label, 3);
        sViewsWithIds.put(R.id.tv_price, 4);
        sViewsWithIds.put(R.id.tv_desc, 5);
        sViewsWithIds.put(R.id.tv_label_hot, 6);
    }
    /**
     * Initialised to all ones so the binding counts as pending until its first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public BinderRechargeVipStyleLargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
    }
    private BinderRechargeVipStyleLargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ: slot 5 (tv_desc) and slot 6 (tv_label_hot) come
        // before slot 4 (tv_price) and slot 3 (tv_yuan_label).
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ShapeTextView) bindings[2]
            , (ShapeTextView) bindings[5]
            , (ShapeTextView) bindings[6]
            , (ShapeTextView) bindings[4]
            , (ShapeTextView) bindings[3]
            );
        // Slot 0 is always the root view passed in, cast here to ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the flag from its all-ones start to 1, which still counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock so a concurrent invalidateAll or executeBindings cannot be
            // seen half way.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing a value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind, since no view receives a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
