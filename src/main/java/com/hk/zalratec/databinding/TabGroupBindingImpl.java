/*
 * Binds a selection layout with two radio options into AbstractTabGroupBinding, without variables
 * or observed objects. mapBindings fills eight slots (root at 0, views at 1 to 7) from the id map,
 * and the private constructor casts them into the parent's fields. Dirty flags are the only state,
 * set by invalidateAll and cleared by executeBindings.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.NestRadioGroup;
import com.dalreto.base.ui.widget.shape.ShapeLinearLayout;
import com.dalreto.base.ui.widget.shape.ShapeTextView;

public class TabGroupBindingImpl extends AbstractTabGroupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ShapeLinearLayout mRootLayout;

    // view ids mapped to their index in the bindings array
    static {
        // Slot numbers tie each id to a cast in the private constructor: slot 6 becomes
        // submitButton, slots 4 and 5 the two radios, slot 3 the group, and slot 1 thirdText.
        sViewsWithIds.put(2131297916, 1);
        sViewsWithIds.put(2131297900, 2);
        sViewsWithIds.put(2131297303, 3);
        sViewsWithIds.put(2131297249, 4);
        sViewsWithIds.put(2131297253, 5);
        sViewsWithIds.put(2131296446, 6);
        sViewsWithIds.put(2131297844, 7);
    }

    /**
     * Starts fully set, so hasPendingBindings is true until the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TabGroupBindingImpl(@Nullable DataBindingComponent bindingComponent,
                               @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 8,
                        sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // With nothing to evaluate, a pass only clears the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 alone marks the binding pending.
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

    private TabGroupBindingImpl(DataBindingComponent bindingComponent,
                                View root,
                                Object[] bindings) {
        // Passes 0 observed fields. The root is cast to ShapeLinearLayout below, and each view
        // slot to the type its parent field expects.
        super(bindingComponent, root, 0
                , (ShapeTextView) bindings[6], (RadioButton) bindings[4], (RadioButton) bindings[5]
                , (NestRadioGroup) bindings[3], (TextView) bindings[7], (TextView) bindings[2]
                , (TextView) bindings[1]
        );

        this.mRootLayout = (ShapeLinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.setRootTag(root);
        // The root is tagged with this binding so it can be retrieved from the view, then the
        // first rebind is requested.
        invalidateAll();
    }

    /**
     * No object is registered, so no field change can arrive here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int lie) {

        return false;
    }

    /**
     * Returns true for any id and keeps nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
