/*
 * Concrete ActivityBookRecordBinding for a layout rooted in a ConstraintLayout with an image, a
 * delete control, a radio group with female and male buttons, and a load-more area. mapBindings
 * fills seven slots, the root in slot 0 and the six ids below in 1 to 6, and the private
 * constructor casts them into the parent's fields. Pending work lives in one dirty-flag long under
 * the instance lock; invalidateAll sets it, hasPendingBindings reads it and executeBindings clears
 * it.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.R;

public class RadioFilterBindingImpl extends ActivityBookRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sparseIds;

    static {
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.image_view, 1);
        sparseIds.put(R.id.delete_image, 2);
        sparseIds.put(R.id.female_radio_button, 3);
        sparseIds.put(R.id.male_radio_button, 4);
        sparseIds.put(R.id.radio_group, 5);
        sparseIds.put(R.id.load_more_text, 6);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public RadioFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, sparseIds));
    }
    private RadioFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order: slot 6, R.id.load_more_text, becomes the
        // FrameLayout passed first, and slot 2, R.id.delete_image, is cast to ShapeTextView. Each
        // cast must match the view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RadioButton) bindings[4]
                , (android.widget.RadioButton) bindings[3]
                , (com.dalreto.base.ui.widget.NestRadioGroup) bindings[5]
                , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[2]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag ties this binding to the root view; invalidateAll runs after it so the
        // requested rebind sees every field assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
