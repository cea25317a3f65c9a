/*
 * Binds an icon and five text views into AbstractTextGridBinding with no variables or observed
 * objects. mapBindings fills seven slots (root at 0, views at 1 to 6), and the private constructor
 * casts them into the parent's fields. The only state is a dirty flag, set by invalidateAll and
 * cleared by executeBindings.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeConstraintLayout;

public class TextGridBindingImpl extends AbstractTextGridBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ShapeConstraintLayout mRootLayout;

    // view ids mapped to their index in the bindings array
    static {
        // The constructor reads these slots out of order: slot 3 is iconView, slot 1 firstText,
        // slot 5 secondText, slot 2 thirdText, slot 4 fourthText and slot 6 fifthText.
        sViewsWithIds.put(2131297625, 1);
        sViewsWithIds.put(2131297910, 2);
        sViewsWithIds.put(2131296847, 3);
        sViewsWithIds.put(2131297916, 4);
        sViewsWithIds.put(2131297651, 5);
        sViewsWithIds.put(2131297917, 6);
    }

    /**
     * Every bit starts set, so the binding reports pending work until executeBindings runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TextGridBindingImpl(@Nullable DataBindingComponent bindingComponent,
                               @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7,
                        sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // No expressions exist here, so a pass only zeroes the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; only bit 0 is used.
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

    private TextGridBindingImpl(DataBindingComponent bindingComponent,
                                View root,
                                Object[] bindings) {
        // The observed-field count is 0. Slot 0 must be a ShapeConstraintLayout for the root cast
        // below to succeed.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[5]
                , (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[6]
        );

        this.mRootLayout = (ShapeConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // The root is tagged with this binding so it can be found later, then the first rebind is
        // scheduled.
        this.setRootTag(root);
        invalidateAll();
    }

    /**
     * Nothing is registered, so this never marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int lie) {

        return false;
    }

    /**
     * Returns true for any id without keeping the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
