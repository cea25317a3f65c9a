/*
 * Wraps an inflated view tree. The public constructor has mapBindings gather the root and four
 * id-matched views into an array, and the private constructor casts each slot into the base-class
 * fields. One dirty flag, guarded by this object's lock, is set by invalidateAll and cleared by
 * executeBindings, which writes no view.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hk.zalratec.widget.BookCover3DImageImageView;
import com.dalreto.base.ui.widget.shape.ShapeConstraintLayout;

public class BinderBookshelfBannerBBindingImpl extends BinderBookshelfBannerBBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    // layout view ids mapped to their binding index
    static {
        viewsWithIds.put(2131297054, 1);
        viewsWithIds.put(2131298558, 2);
        viewsWithIds.put(2131298600, 3);
        viewsWithIds.put(2131298906, 4);
    }

    /**
     * Slot 0 of the mapped array, the root of the tree; here it is used only to clear its tag.
     */
    @NonNull
    private final ShapeConstraintLayout rootLayout;

    /**
     * Starts as -1, all bits set, so hasPendingBindings is true until the first executeBindings,
     * since invalidateAll only narrows it to 1.
     */
    private long dirtyFlags = -1L;

    public BinderBookshelfBannerBBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 is the root slot plus the four ids in viewsWithIds; an id absent from the layout
        // leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing, so no variable ever changes what
        // executeBindings does.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base gets a local field count of 0, so no observed field can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private BinderBookshelfBannerBBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot 1 becomes the cover and slots 2 to 4 the three texts; a view of another type at a
        // mapped id throws ClassCastException here.
        super(bindingComponent, root, 0, (BookCover3DImageImageView)bindings[1], (TextView)bindings[2],
                (TextView)bindings[3], (TextView)bindings[4]);
        this.rootLayout = (ShapeConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after fields and tags are set, and flags the binding before requesting its
        // first rebind.
        invalidateAll();
    }

}
