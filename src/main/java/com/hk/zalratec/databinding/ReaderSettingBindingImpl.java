/*
 * Builds a ReaderSettingBinding from an inflated ConstraintLayout tree. mapBindings collects the
 * root and eleven id-tagged views into a 12-slot array, and the private constructor casts each
 * slot to the type the superclass expects. A dirty-flag word, guarded by the instance lock,
 * records whether a rebind is pending: invalidateAll sets it and executeBindings clears it. No
 * data is bound to the views.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.hk.zalratec.R;
import com.dalreto.base.ui.widget.shape.ShapeRelativeLayout;
import com.dalreto.base.ui.widget.shape.ShapeTextView;

public class ReaderSettingBindingImpl extends ReaderSettingBinding {

    // Include Layouts
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    // Views Included with ID
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots begin at 1 because slot 0 is the root. R.id.toggle_button is 1 and is cast to
        // ToggleButton, while R.id.text_one is 11 and fills textOne.
        sViewsWithIds.put(R.id.toggle_button, 1);
        sViewsWithIds.put(R.id.left_image, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.back_image, 4);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.shape_layout, 6);
        sViewsWithIds.put(R.id.text_five, 7);
        sViewsWithIds.put(R.id.text_four, 8);
        sViewsWithIds.put(R.id.text_three, 9);
        sViewsWithIds.put(R.id.text_two, 10);
        sViewsWithIds.put(R.id.text_one, 11);
    }
    /**
     * All bits are set at first; the constructor's invalidateAll then sets the value to 1.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final ConstraintLayout rootLayout;

    public ReaderSettingBindingImpl(
        @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root and eleven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ReaderSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShapeTextView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[5]
            , (ShapeRelativeLayout) bindings[6]
            , (ToggleButton) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            );
        // The cast means the layout's top view must be a ConstraintLayout; any other type throws
        // ClassCastException.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Last step of construction, after all fields are set, so the scheduled pass never sees a
        // partly built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // All ids return true, and the value is not read.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields (count 0), so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing else is applied; clearing the flags ends the pass.
            mDirtyFlags = 0;
        }
    }
}
