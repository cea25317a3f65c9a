/*
 * Binds the VIP style recharge layout, which has six id-bearing views under a ConstraintLayout
 * root. mapBindings fills a seven-slot array, the private constructor casts the slots into the
 * base class fields, and the root stays in a private field. There are no variables or observed
 * fields, so the rebind cycle is a flag set by invalidateAll, which also schedules a rebind, and
 * cleared by executeBindings.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hk.zalratec.R;

public class BinderRechargeVipStyleBindingImpl extends BinderRechargeVipStyleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 6 map the view ids; slot 0 is the root, which makes the array size 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.combo_bg, 1);
        sViewsWithIds.put(R.id.tv_combo_name, 2);
        sViewsWithIds.put(R.id.tv_yuan_label, 3);
        sViewsWithIds.put(R.id.tv_price, 4);
        sViewsWithIds.put(R.id.tv_desc, 5);
        sViewsWithIds.put(R.id.tv_label_hot, 6);
    }
    /**
     * All bits start set, so hasPendingBindings is true before the constructor's own invalidateAll
     * runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public BinderRechargeVipStyleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
    }
    private BinderRechargeVipStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tv_desc (slot 5) and tv_label_hot (slot 6) are passed before tv_price (slot 4) and
        // tv_yuan_label (slot 3), because the base constructor takes its views in field order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[2]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[5]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[6]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[4]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag and then calling setRootTag registers this binding on the root view so
        // the library can find it later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value is enough, because executeBindings checks no individual bits.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every id while storing nothing, since the layout declares no
        // variables.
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
            // Clearing the flag is the whole rebind, since no binding expressions exist to write
            // into views.
            mDirtyFlags = 0;
        }
    }
}
