/*
 * Concrete RefreshListBinding for a layout rooted in a FrameLayout with a refresh layout, two
 * RecyclerViews, a header row and three category views. mapBindings fills eight slots, the root in
 * slot 0 and the seven ids below in 1 to 7, and the private constructor casts them into the
 * parent's fields in the parent's parameter order. One dirty-flag long, guarded by the instance
 * lock, marks pending work: all bits are set at creation, it is 1 after invalidateAll and 0 after
 * executeBindings.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.R;

public class RefreshListBindingImpl2 extends RefreshListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sparseIds;

    static {
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.loading_layout, 1);
        sparseIds.put(R.id.refresh_layout, 2);
        sparseIds.put(R.id.indicator_header, 3);
        sparseIds.put(R.id.recommend_header, 4);
        sparseIds.put(R.id.child_text, 5);
        sparseIds.put(R.id.female_text, 6);
        sparseIds.put(R.id.male_text, 7);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;

    public RefreshListBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, sparseIds));
    }
    private RefreshListBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5, R.id.child_text, is cast to ImageView and passed first, and slot 2,
        // R.id.refresh_layout, becomes the SafeSmartRefreshLayout. Slots 1 and 3 both go to
        // RecyclerView parameters, so swapping those two indexes would still compile but bind the
        // wrong lists.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (com.hk.zalratec.widget.SafeSmartRefreshLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                );
        // The root from slot 0 is kept in this class and is not passed to the parent.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
