/*
 * Binds the spanning new-book recommendation layout, with four id-bearing views under a
 * ConstraintLayout root. mapBindings fills a five-slot array, and the private constructor casts
 * the slots into the base class fields. The root is kept privately. No variables or observed
 * fields exist, so invalidateAll only sets the dirty flag and schedules a rebind, and
 * executeBindings only clears it.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hk.zalratec.R;

public class BinderRecommendNewBookSpanBindingImpl extends BinderRecommendNewBookSpanBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Here tv_label takes slot 2 and tv_book_name slot 3, the reverse of the base class
        // parameter order, which the constructor below accounts for.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.im_book_cover, 1);
        sViewsWithIds.put(R.id.tv_label, 2);
        sViewsWithIds.put(R.id.tv_book_name, 3);
        sViewsWithIds.put(R.id.tv_tag, 4);
    }
    /**
     * All bits start set so hasPendingBindings is true right after construction.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public BinderRecommendNewBookSpanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }
    private BinderRecommendNewBookSpanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to tvBookName and slot 2 to tvLabel; swapping them would fail the casts,
        // because the two slots hold different view classes.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[2]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root view after clearing that view's tag.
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
        // Returns true for any id; no variable is stored.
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
            // The rebind writes nothing into the views and only resets the flag.
            mDirtyFlags = 0;
        }
    }
}
