/*
 * Fills DialogReadExitRecListBinding from an inflated layout whose root, slot 0, is the
 * ShapeConstraintLayout stored as rootLayout. mapBindings walks the tree once into a seven-slot
 * array, with ids 1 to 6 placed by the table below. The private constructor casts the slots in the
 * order the parent constructor takes them. With no variables or observed fields, invalidateAll
 * sets mDirtyFlags to 1 and executeBindings only resets it to 0.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.R;

public class DialogReadExitRecListBindingImpl extends DialogReadExitRecListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indexes the private constructor reads. For example,
        // tv_fresh at 4 becomes tvFresh and rv_book at 5 becomes rvBook; seven slots cover these
        // six ids plus the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_title_sub, 3);
        sViewsWithIds.put(R.id.tv_fresh, 4);
        sViewsWithIds.put(R.id.rv_book, 5);
        sViewsWithIds.put(R.id.tv_exit, 6);
    }

    public DialogReadExitRecListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogReadExitRecListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.dalreto.base.ui.widget.shape.ShapeConstraintLayout) bindings[0]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[6]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // rootLayout is bindings[0], the root itself, so this clears the layout tag mapBindings
        // relied on before setRootTag stores the binding on the root.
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
