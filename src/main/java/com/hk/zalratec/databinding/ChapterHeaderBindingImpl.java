/*
 * Binds a small header layout with no variables to ReaderFrameBinding. mapBindings fills a 5-slot
 * array from the root view, using sViewsWithIds to place four ID'd views in slots 1 to 4, with the
 * root in slot 0. The private constructor casts those slots into the parent's parameters. A single
 * dirty bit records whether a rebind is pending, and executeBindings only clears it.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.R;

public class ChapterHeaderBindingImpl extends ReaderFrameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps each view ID to its slot. Slot numbers must stay below the 5 passed to mapBindings
        // and match the cast applied to the same slot in the private constructor.
        sViewsWithIds.put(R.id.chapter_header, 1);
        sViewsWithIds.put(R.id.header_cover, 2);
        sViewsWithIds.put(R.id.header_menu, 3);
        sViewsWithIds.put(R.id.img_battery, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ChapterHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 is the root plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChapterHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in ReaderFrameBinding's parameter order, giving the sequence 4, 2, 3,
        // 1. The 0 means no observable objects are tracked.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Slot 0 is the root. The cast requires the layout's top element to be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the binding marker tag from the root view so that tag is free for other code.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the rebind it schedules sees all fields already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit, the one that stands for invalidate-all.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock executeBindings uses to clear the flags, so a rebind that
            // has just finished on another thread is seen.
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
        // With no variables and no bound values, a rebind only resets the flags to 0.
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
