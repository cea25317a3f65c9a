/*
 * Concrete binding for a layout whose ShapeConstraintLayout root holds one Banner: mapBindings
 * fills a two-slot array, slot 0 the root and slot 1 the view with id bv. The private constructor
 * forwards the Banner to BinderBookShelfTopBinding, keeps the root privately, clears its tag and
 * schedules a first pass. No variables are bound, so dirtyFlags only tracks whether invalidateAll
 * (1) or executeBindings (0) ran last.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.R;
import com.dalreto.base.ui.widget.banner.Banner;
import com.dalreto.base.ui.widget.shape.ShapeConstraintLayout;

public class BinderBookShelfTopBindingImpl extends BinderBookShelfTopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bv, 1);
    }
    @NonNull
    private final ShapeConstraintLayout rootLayout;

    private long dirtyFlags = -1L;
    public BinderBookShelfTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: 0 for the root, 1 for the Banner.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BinderBookShelfTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable fields, so onFieldChange returns false.
        super(bindingComponent, root, 0
            , (Banner) bindings[1]
            );
        this.rootLayout = (ShapeConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero (-1 at creation, 1 after invalidateAll) means a pass is still pending.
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
            this.dirtyFlags = 0;
        }
    }
}
