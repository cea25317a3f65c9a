/*
 * Wraps an inflated tree whose root is a LinearLayout. mapBindings fills an eight-slot array, slot
 * 0 with the root and 1 to 7 with id-matched views, and the private constructor casts the slots
 * into the base fields. A single dirty flag under this object's lock tracks pending work, and
 * executeBindings only clears it.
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

import com.dalreto.base.ui.widget.shape.ShapeTextView;

public class DelegateRecentReadingBindingImpl extends DelegateRecentReadingBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    // layout view ids mapped to their binding index
    static {
        viewsWithIds.put(2131298101, 1);
        viewsWithIds.put(2131298102, 2);
        viewsWithIds.put(2131298100, 3);
        viewsWithIds.put(2131298103, 4);
        viewsWithIds.put(2131298099, 5);
    // Named ids take indices 6 and 7 right after the five numeric ones, so the array needs 8
    // slots: root plus seven ids.
    viewsWithIds.put(com.hk.zalratec.R.id.recent_img_id, 6);
    viewsWithIds.put(com.hk.zalratec.R.id.recent_close_id, 7);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public DelegateRecentReadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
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
            // Set to 1 under the lock that hasPendingBindings also takes, so the change is seen on
            // any thread; requestRebind then runs outside the lock.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private DelegateRecentReadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot 7 is cast to plain View, so any view type at that id passes, while the other slots
        // must match their parameter types or throw ClassCastException.
        super(bindingComponent, root, 0, (ImageView)bindings[5], (TextView)bindings[3], (ImageView)bindings[1],
                (TextView)bindings[2], (ShapeTextView)bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (android.view.View) bindings[7]);
        // Slot 0 is the root and must be a LinearLayout for this cast to succeed.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Last, so the first rebind is requested only after fields and tags are in place.
        invalidateAll();
    }

}
