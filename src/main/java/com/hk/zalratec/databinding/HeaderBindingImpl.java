/*
 * Binds the header layout into AbstractHeaderBinding with no data variables. mapBindings walks the
 * root and fills a ten-slot array using the id map, the private constructor casts the slots into
 * the parent's fields, and invalidateAll schedules the first pass. Dirty flags are the only state:
 * executeBindings just clears them, and hasPendingBindings reports whether any are still set.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeTextView;

public class HeaderBindingImpl extends AbstractHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers here must match the casts in the private constructor; changing a slot
     * without changing its cast would hand a field the wrong view or fail with a
     * ClassCastException.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout mRootLayout;

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(2131296844, 1);
        sViewsWithIds.put(2131296856, 2);
        sViewsWithIds.put(2131296420, 3);
        sViewsWithIds.put(2131297521, 4);
        sViewsWithIds.put(2131297850, 5);
        sViewsWithIds.put(2131297614, 6);
        sViewsWithIds.put(com.hk.zalratec.R.id.im_bg, 7);
        sViewsWithIds.put(com.hk.zalratec.R.id.im_main, 8);
        sViewsWithIds.put(com.hk.zalratec.R.id.tv_back, 9);
    }

    /**
     * Starts with every bit set, so a new binding reports pending work until its first
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
                             @NonNull View root) {
        // Ten slots: index 0 is the root, and 1 to 9 come from the id map above.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 10,
                        sIncludes, sViewsWithIds));
    }

    /**
     * There are no expressions to evaluate, so a pass only zeroes the flags under the lock; after
     * that, hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding pending, and bit 0 is the only bit used.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private HeaderBindingImpl(DataBindingComponent bindingComponent,
                              View root,
                              Object[] bindings) {
        // Slots are not taken in index order: slot 3 becomes container, slots 1 and 2 the left and
        // right icons, slot 6 the action button and slot 5 the subtitle.
        super(bindingComponent, root, 0
                , (View) bindings[3], (ImageView) bindings[1], (ImageView) bindings[2]
                , (TextView) bindings[4], (ShapeTextView) bindings[6], (TextView) bindings[5]
                , (ImageView) bindings[7], (ImageView) bindings[8], (View) bindings[9]
        );

        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Tags the root with this binding so it can be retrieved from the view later;
        // invalidateAll then sets bit 0 and requests the first rebind.
        this.setRootTag(root);
        invalidateAll();
    }

    /**
     * The observed-field count passed up is 0, so nothing is registered and no change event can
     * mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int lie) {

        return false;
    }

    /**
     * Returns true for any id and keeps nothing; no field here holds a bound variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
