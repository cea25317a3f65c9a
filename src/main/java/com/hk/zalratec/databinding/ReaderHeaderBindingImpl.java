/*
 * Builds a ReaderHeaderBinding from an inflated tree. mapBindings fills a 4-slot array with the
 * root and three id-tagged views, and the private constructor casts them into the superclass
 * fields, including the root as rootLayout. A locked dirty-flag word marks pending rebinds:
 * invalidateAll sets it and executeBindings clears it without binding any data.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.zalratec.R;
import com.dalreto.base.ui.widget.shape.ShapeConstraintLayout;

public class ReaderHeaderBindingImpl extends ReaderHeaderBinding {

    // Include Layouts
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    // Views Included with ID
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots start at 1 because slot 0 is the root. R.id.right_text is 2 and becomes rightText;
        // R.id.left_text is 3 and becomes leftText.
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.right_text, 2);
        sViewsWithIds.put(R.id.left_text, 3);
    }
    /**
     * All bits are set until invalidateAll in the constructor replaces the value with 1.
     */
    private long mDirtyFlags = -1;

    public ReaderHeaderBindingImpl(
        @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReaderHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShapeConstraintLayout) bindings[0]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // rootLayout comes from bindings[0] in the superclass; its mapping tag is cleared here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 1 keeps hasPendingBindings true until the next executeBindings.
                mDirtyFlags = 1;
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
            // Every id is reported as set; the value is not stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count is 0, so no observed field exists.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
