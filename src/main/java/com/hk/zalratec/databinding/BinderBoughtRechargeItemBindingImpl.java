/*
 * Concrete binding for the purchased recharge item: mapBindings fills an eight-slot array, slot 0
 * being the ConstraintLayout root and slots 1 to 7 the ids in the table. The private constructor
 * casts and forwards slots 1 to 7 to BinderBoughtRechargeItemBinding, keeps the root privately,
 * clears its tag and schedules a first binding pass. No variables or observable fields are bound,
 * so dirtyFlags alone drives hasPendingBindings.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.R;
import com.hk.zalratec.widget.OriginPriceTextView;
import com.dalreto.base.ui.widget.shape.ShapeTextView;

public class BinderBoughtRechargeItemBindingImpl extends BinderBoughtRechargeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_container, 1);
        sViewsWithIds.put(R.id.tv_combo_name, 2);
        // Slot 3 is cast to ShapeTextView and forwarded as the constructor's shapeTextView
        // argument.
        sViewsWithIds.put(R.id.tv_combo_yuan, 3);
        sViewsWithIds.put(R.id.tv_combo_price, 4);
        sViewsWithIds.put(R.id.tv_combo_origin_price, 5);
        sViewsWithIds.put(R.id.tv_desc, 6);
        sViewsWithIds.put(R.id.tv_label1, 7);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;
    public BinderBoughtRechargeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0 plus seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BinderBoughtRechargeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Forwarding order follows the superclass parameters; for example slot 5, the origin
        // price, is third and slot 3 is fifth.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ShapeTextView) bindings[2]
            , (OriginPriceTextView) bindings[5]
            , (ShapeTextView) bindings[4]
            , (ShapeTextView) bindings[3]
            , (TextView) bindings[6]
            , (ShapeTextView) bindings[7]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags from -1 to 1 and requests a rebind, so executeBindings will run once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
        // No observable fields are registered, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
