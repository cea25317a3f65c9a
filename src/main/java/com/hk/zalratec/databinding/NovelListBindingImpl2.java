/*
 * Builds a NovelListBinding2 from an inflated LinearLayout tree and tracks one observable
 * NovelList. mapBindings returns the root and five id-tagged views in a 6-slot array, which the
 * private constructor casts into the superclass fields. Variable id 2 goes to setList. Change
 * events from listener slot 0 set bit 0 of the dirty flags, invalidateAll sets bit 1, and
 * executeBindings clears the word under the same lock.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.NovelList;
import com.hk.zalratec.R;

public class NovelListBindingImpl2 extends NovelListBinding2 {

    // Include Layouts
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    // Views Included with ID
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is kept for the root, so R.id.recycler_view is 1 and is cast to RecyclerView.
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.empty_layout, 2);
        sViewsWithIds.put(R.id.empty_image, 3);
        sViewsWithIds.put(R.id.subtitle_text, 4);
        sViewsWithIds.put(R.id.tip_text, 5);
    }
    /**
     * Bit 0 marks a NovelList change and bit 1 a full invalidation; -1 sets every bit at first.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final LinearLayout rootLayout;

    public NovelListBindingImpl2(
        @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root and five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NovelListBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 1 gives one listener slot, index 0, for the NovelList.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        // The layout's top view must be a LinearLayout, or this cast throws ClassCastException.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the word with bit 1 alone.
                mDirtyFlags = 2;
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
            // Id 2 is accepted and cast to NovelList; every other id returns false.
            if (2 == variableId) {
                setList((NovelList) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setList(@Nullable NovelList List) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeList((NovelList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeList(NovelList List, int fieldId) {
        // Only a whole-object change (fieldId 0) marks the binding dirty and asks for a rebind by
        // returning true. Property-level ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears both bits; hasPendingBindings is false until the next change or invalidation.
            mDirtyFlags = 0;
        }
    }
}
