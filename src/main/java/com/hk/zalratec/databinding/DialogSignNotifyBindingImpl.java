/*
 * Wraps an inflated tree whose root is a CardView. mapBindings fills a four-slot array, and the
 * private constructor casts slots 1 to 3 into the base image fields and keeps slot 0 as
 * rootLayout. A single lock-guarded dirty flag is the only binding state, and executeBindings only
 * clears it.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

public class DialogSignNotifyBindingImpl extends DialogSignNotifyBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    // layout view ids mapped to their binding index
    static {
        viewsWithIds.put(2131296950, 1);
        viewsWithIds.put(2131297052, 2);
    // The named id takes index 3 after two numeric ones.
    viewsWithIds.put(com.hk.zalratec.R.id.iv_close, 3);
    }

    @NonNull
    private final CardView rootLayout;

    private long dirtyFlags = -1L;

    public DialogSignNotifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 = root slot plus three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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

    private DialogSignNotifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slots go in index order 1, 2, 3, so topImage, bottomImage and ivClose follow the order
        // of entries in viewsWithIds.
        super(bindingComponent, root, 0, (ImageView)bindings[1], (ImageView)bindings[2]
        , (android.widget.ImageView) bindings[3]);
        // The root must be a CardView, else this cast throws.
        this.rootLayout = (CardView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Last, after fields and tags are set, to request the first rebind.
        invalidateAll();
    }

}
