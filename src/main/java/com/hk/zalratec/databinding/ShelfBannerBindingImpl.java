/*
 * Binds a pager banner layout with no variables to PagerBinding. mapBindings fills a 4-slot array
 * from the root view, using sViewsWithIds to place a ViewPager2 and two ShapeTextViews in slots 1
 * to 3. Slot 0 holds the root ShapeLinearLayout. The private constructor casts those slots into
 * the parent's parameters. A single dirty bit marks a pending rebind, and executeBindings clears
 * it without touching any view.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.R;

public class ShelfBannerBindingImpl extends PagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each view ID maps to a slot below the 4 passed to mapBindings, which must match the cast
        // applied to that slot in the constructor.
        sViewsWithIds.put(R.id.pager_linear, 1);
        sViewsWithIds.put(R.id.pager_join, 2);
        sViewsWithIds.put(R.id.pager_cancel, 3);
    }
    // views
    @NonNull
    private final com.dalreto.base.ui.widget.shape.ShapeLinearLayout mboundView0;

    public ShelfBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ShelfBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in PagerBinding's parameter order, giving the sequence 2, 3, 1. Slots 2
        // and 3 are both ShapeTextView, so swapping them still compiles but misassigns the fields.
        super(bindingComponent, root, 0
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[2]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        // Slot 0 is the root, and the cast requires the layout's top element to be a
        // ShapeLinearLayout.
        this.mboundView0 = (com.dalreto.base.ui.widget.shape.ShapeLinearLayout) bindings[0];
        // Removes the binding marker tag from the root so the tag is free for other code.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Scheduled after all fields are set so the rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single invalidate-all bit. Assigning it rather than OR-ing is fine because
                // no other bit exists.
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
        // Clearing the flags is the whole rebind, since no view value depends on data;
        // hasPendingBindings then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
