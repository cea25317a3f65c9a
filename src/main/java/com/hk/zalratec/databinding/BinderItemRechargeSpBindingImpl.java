/*
 * Concrete binding for the recharge option item: mapBindings fills a seven-slot array, slot 0
 * being the ConstraintLayout root and slots 1 to 6 the ShapeTextViews in the id table. The private
 * constructor forwards those six to BinderItemRechargeSpBinding in the superclass's parameter
 * order, keeps the root privately, clears its tag and schedules a first pass. With no variables
 * bound, dirtyFlags alone decides hasPendingBindings.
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
import com.dalreto.base.ui.widget.shape.ShapeTextView;

public class BinderItemRechargeSpBindingImpl extends BinderItemRechargeSpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg, 1);
        sViewsWithIds.put(R.id.tv_recharge_money, 2);
        sViewsWithIds.put(R.id.tv_yuan, 3);
        sViewsWithIds.put(R.id.tv_get_sp, 4);
        sViewsWithIds.put(R.id.tv_extra_couple, 5);
        sViewsWithIds.put(R.id.tv_extra_tip, 6);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;
    public BinderItemRechargeSpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BinderItemRechargeSpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: slot 1, id bg, becomes backgroundView, while
        // slots 5 and 6 are passed second and third as the extra views.
        super(bindingComponent, root, 0
            , (ShapeTextView) bindings[1]
            , (ShapeTextView) bindings[5]
            , (ShapeTextView) bindings[6]
            , (ShapeTextView) bindings[4]
            , (ShapeTextView) bindings[2]
            , (ShapeTextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag tags root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Returns true for every id without storing the value.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
