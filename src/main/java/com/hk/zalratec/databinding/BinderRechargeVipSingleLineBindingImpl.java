/*
 * Binds the single-line VIP recharge layout, which has a FrameLayout root and five id-bearing text
 * views. mapBindings fills a six-slot array, the private constructor casts the slots into the base
 * class fields, and the root is stored privately. Because no variables or observed fields exist,
 * invalidateAll just sets the dirty flag and schedules a rebind. executeBindings only clears that
 * flag.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hk.zalratec.R;

public class BinderRechargeVipSingleLineBindingImpl extends BinderRechargeVipSingleLineBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five id slots, 1 to 5, plus slot 0 for the root give the array size of 6 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_combo_name, 1);
        sViewsWithIds.put(R.id.tv_yuan_label, 2);
        sViewsWithIds.put(R.id.tv_price, 3);
        sViewsWithIds.put(R.id.tv_original_price, 4);
        sViewsWithIds.put(R.id.tv_label_hot, 5);
    }
    /**
     * Every bit is set at first, so the binding reports pending work from the moment it is
     * created.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public BinderRechargeVipSingleLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
    }
    private BinderRechargeVipSingleLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (tv_label_hot) fills the second parameter and slot 2 (tv_yuan_label) fills the
        // last, matching the base class's parameter order rather than the id table.
        super(bindingComponent, root, 0
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[1]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[5]
            , (com.hk.zalratec.widget.OriginPriceTextView) bindings[4]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[3]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[2]
            );
        // The root here is a FrameLayout, so a layout with another root type fails at this cast.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Reports true from construction until the first executeBindings, and again after each
        // invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing a value, because the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag under the same lock used by invalidateAll and hasPendingBindings, so
        // those methods never see a partly written long.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
