/*
 * Builds the confirmation binding from an inflated root. Four ids map to slots 1 to 4, mapBindings
 * fills a five-slot array, and the private constructor casts the slots into the superclass
 * parameters and keeps the root ShapeConstraintLayout. No variables are bound, so rebinding only
 * clears a dirty flag.
 */
package com.hk.zalratec.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hk.zalratec.R;

public class DialogRechargeConfirmBindingImpl extends DialogRechargeConfirmBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = new android.util.SparseIntArray();
        // R.id.tv_title takes slot 1 through R.id.tv_sure at slot 4, and the casts below read the
        // views back by these numbers.
        viewsWithIds.put(R.id.tv_title, 1);
        viewsWithIds.put(R.id.tv_sub_title, 2);
        viewsWithIds.put(R.id.tv_cancel, 3);
        viewsWithIds.put(R.id.tv_sure, 4);
    }
    // views
    @NonNull
    private final com.dalreto.base.ui.widget.shape.ShapeConstraintLayout rootLayout;

    public DialogRechargeConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Five is slot 0 for the root plus the four id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }
    private DialogRechargeConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots 3 and 4 are passed twice, so tvCancel and tvSure hold the same views as
        // cancelButton and sureButton.
        super(bindingComponent, root, 0
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[4]
            , (android.widget.TextView) bindings[1]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[3]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[4]
            );
        // The root at slot 0 has no superclass field, so this class keeps it.
        this.rootLayout = (com.dalreto.base.ui.widget.shape.ShapeConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to place the root, then setRootTag ties the root view to
        // this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so one rebind pass follows.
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
            // Any set bit counts as pending, for example 0x1 right after invalidateAll.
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
