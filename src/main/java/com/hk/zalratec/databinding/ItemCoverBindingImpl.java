/*
 * Binds a cover item layout with no variables to ShapeImageBinding. mapBindings fills an 8-slot
 * array, with sViewsWithIds placing seven ID'd views in slots 1 to 7 and slot 0 holding the root.
 * Unlike the other Impl classes, the root is passed straight to the parent as a LinearLayout
 * argument, so this class keeps no root field of its own. A single dirty bit tracks a pending
 * rebind, and executeBindings only clears it.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.R;

public class ItemCoverBindingImpl extends ShapeImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps each view ID to a slot from 1 to 7, which must stay below the 8 passed to
        // mapBindings and match the cast applied to that slot below.
        sViewsWithIds.put(R.id.cover_image, 1);
        sViewsWithIds.put(R.id.image_children, 2);
        sViewsWithIds.put(R.id.text_comment, 3);
        sViewsWithIds.put(R.id.text_download, 4);
        sViewsWithIds.put(R.id.text_page, 5);
        sViewsWithIds.put(R.id.text_rate, 6);
        sViewsWithIds.put(R.id.text_view, 7);
    }

    public ItemCoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemCoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ShapeImageBinding's parameter order, not slot order. Slot 0, the root,
        // goes in as the third argument, so the layout's top element must be a LinearLayout, or
        // the cast throws.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // The marker tag is cleared through the parent's infoLayout field. This leaves that view's
        // tag free for other code.
        this.infoLayout.setTag(null);
        setRootTag(root);
        // Called after construction is complete so the scheduled rebind sees every field set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single invalidate-all bit. The assignment replaces the all-ones
                // starting value with exactly one bit.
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
        // No values are bound, so clearing the flags is all a rebind does, and afterwards
        // hasPendingBindings returns false.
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
