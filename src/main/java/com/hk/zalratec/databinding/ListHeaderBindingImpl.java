/*
 * Concrete ListBinding for a layout rooted in a RelativeLayout. mapBindings finds six views, the
 * root in slot 0 and five ids in slots 1 to 5, and the private constructor casts them into
 * ListBinding's fields in that class's parameter order. A dirty-flag word under the instance lock
 * records pending work: invalidateAll sets it, hasPendingBindings reads it, and executeBindings
 * clears it without touching any view.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.R;

public class ListHeaderBindingImpl extends ListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sparseIds;

    static {
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.image_view, 1);
        sparseIds.put(R.id.action_text, 2);
        sparseIds.put(R.id.subtitle_text, 3);
        sparseIds.put(R.id.list_view, 4);
        sparseIds.put(R.id.title_text, 5);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ListHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, sparseIds));
    }
    private ListHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match ListBinding's parameters: slot 1 (image_view) becomes
        // iconImage, 4 (list_view) listView, 5 (title_text) titleText, 3 subtitleText and 2
        // actionText. Editing the id table therefore means editing these indexes too.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Value 1 replaces the all-ones start value, so hasPendingBindings keeps reporting
                // work until executeBindings sets it to 0.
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
