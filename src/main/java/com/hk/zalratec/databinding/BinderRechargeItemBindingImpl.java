/*
 * Binds the recharge item layout, which has twelve id-bearing views besides its ConstraintLayout
 * root. mapBindings collects those views into an array, the private constructor casts each one and
 * hands it to the base class, and the root is kept in a private field. The binding has no layout
 * variables or observed fields, so its rebind cycle only moves a dirty flag. The constructor calls
 * invalidateAll, which sets the flag and schedules a rebind. executeBindings then clears the flag
 * without touching any view.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hk.zalratec.R;

public class BinderRechargeItemBindingImpl extends BinderRechargeItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are layout view ids and values are slots in the array that mapBindings fills. Slot
        // 0 holds the root, so these slots run 1 to 12 and the array size passed below is 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_container, 1);
        sViewsWithIds.put(R.id.tv_combo_name, 2);
        sViewsWithIds.put(R.id.tv_combo_yuan, 3);
        sViewsWithIds.put(R.id.tv_combo_price, 4);
        sViewsWithIds.put(R.id.tv_combo_origin_price, 5);
        sViewsWithIds.put(R.id.tv_label1, 6);
    sViewsWithIds.put(R.id.buy_button, 7);
    sViewsWithIds.put(R.id.amount_text, 8);
    sViewsWithIds.put(R.id.discount_text, 9);
    sViewsWithIds.put(R.id.origin_price_text, 10);
    sViewsWithIds.put(R.id.bonus_text, 11);
    sViewsWithIds.put(R.id.container, 12);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public BinderRechargeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 13 sizes the array to one more than the highest slot in sViewsWithIds; a smaller
        // size would leave no room for slot 12 (container).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludedLayouts, sViewsWithIds));
    }
    private BinderRechargeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not the slot order. For
        // example, slot 5 (tv_combo_origin_price) goes third and slot 3 (tv_combo_yuan) goes
        // fifth. Each cast must match the view class in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[2]
            , (com.hk.zalratec.widget.OriginPriceTextView) bindings[5]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[4]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[3]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[8]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[9]
        , (com.hk.zalratec.widget.OriginPriceTextView) bindings[10]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[11]
        , (android.widget.FrameLayout) bindings[12]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag attaches this binding to the root
        // view, which is how the library finds an existing binding for that view.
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
        // Returns true for any id and stores nothing, since this binding declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is registered, so no field change can
        // require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
