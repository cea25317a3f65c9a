/*
 * Wraps an inflated tree whose root is a LinearLayout. mapBindings fills an eight-slot array, slot
 * 0 with the root and 1 to 7 with id-matched views, and the private constructor casts the slots
 * into the base-class fields. invalidateAll sets a lock-guarded dirty flag and requests a rebind,
 * and executeBindings clears it and writes no view.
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

import com.dalreto.base.ui.widget.shape.ShapeLinearLayout;
import com.dalreto.base.ui.widget.shape.ShapeRelativeLayout;

public class DialogExitReaderSignNotifyBindingImpl extends DialogExitReaderSignNotifyBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    // layout view ids mapped to their binding index
    static {
        viewsWithIds.put(2131296967, 1);
        viewsWithIds.put(2131297760, 2);
        viewsWithIds.put(2131298554, 3);
        viewsWithIds.put(2131296512, 4);
        viewsWithIds.put(2131298928, 5);
    viewsWithIds.put(com.hk.zalratec.R.id.im_close, 6);
    // The two named ids take indices 6 and 7 after five numeric ones, which is why the array below
    // has eight slots.
    viewsWithIds.put(com.hk.zalratec.R.id.btn_to_sign, 7);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public DialogExitReaderSignNotifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable as handled without storing it.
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
            // Reads under the lock the writers use, so a flag set on another thread is seen.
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

    private DialogExitReaderSignNotifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // contentLayout comes from slot 4 rather than slot 0; slot 0, the outer LinearLayout, is
        // kept separately in rootLayout.
        super(bindingComponent, root, 0, (ShapeRelativeLayout)bindings[4], (ImageView)bindings[1], (ShapeLinearLayout)bindings[2],
                (TextView)bindings[3], (TextView)bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[7]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Last step: flags the binding and requests its first rebind once fields and tags are set.
        invalidateAll();
    }

}
