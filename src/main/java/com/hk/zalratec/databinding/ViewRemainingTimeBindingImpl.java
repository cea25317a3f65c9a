/*
 * Shows the remaining-time layout through data binding without binding any variables. A static
 * table maps six view ids to slots in a seven-slot array. The public constructor fills that array
 * from the root view and passes each slot, cast to its view type, to the superclass constructor. A
 * dirty-flag field records whether a rebind is pending, and because nothing is bound,
 * executeBindings only clears that flag.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.R;

public class ViewRemainingTimeBindingImpl extends ViewRemainingTimeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each number is an index into the bindings array; slot 0 is taken by the root layout,
        // which is why mapBindings is asked for 7 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.triangle, 1);
        sViewsWithIds.put(com.hk.zalratec.R.id.device_name_top, 2);
        sViewsWithIds.put(com.hk.zalratec.R.id.tv_time_title, 3);
        sViewsWithIds.put(com.hk.zalratec.R.id.clear_data, 4);
    sViewsWithIds.put(com.hk.zalratec.R.id.remaining_time_text, 5);
    sViewsWithIds.put(com.hk.zalratec.R.id.tv_get_time, 6);
    }

    public ViewRemainingTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The found views are collected once into an array so the private constructor can hand
        // each slot to the superclass as a typed field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewRemainingTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dalreto.base.ui.widget.shape.ShapeLinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.dalreto.base.ui.widget.TriangleView) bindings[1]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[4]
            , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
            );
        this.rootLayout.setTag(null);
        // The root layout's own tag is cleared before setRootTag stores this binding on the root
        // view, so the view can later be matched back to its binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 marks the binding dirty; requestRebind then schedules
                // executeBindings, which resets the flag to 0.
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
        boolean variableSet = true;
            // The layout declares no variables, so every id is reported as accepted and nothing is
            // stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this runs, hasPendingBindings returns false until invalidateAll sets a flag
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
