/*
 * Concrete data binding for a category screen layout. The public constructor walks the inflated
 * view tree once through mapBindings, which fills a nine-slot array using the id-to-index table
 * built in the static block, and the private constructor casts those slots into the parent's view
 * fields. A long dirty-flag word, guarded by the instance lock, tracks pending work: invalidateAll
 * sets it and requests a rebind, hasPendingBindings reports any nonzero value, and executeBindings
 * only clears it. Variable id 1 is routed to setCategory.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.R;

public class CategoryBindingImpl extends CategoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sparseIds;

    static {
        // Each view id maps to its slot in the bindings array; slot 0 is kept for the root, so the
        // eight ids take slots 1 to 8 and the array size passed to mapBindings is 9.
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.view_pager, 1);
        sparseIds.put(R.id.recommend_header, 2);
        sparseIds.put(R.id.child_text, 3);
        sparseIds.put(R.id.female_text, 4);
        sparseIds.put(R.id.male_text, 5);
        sparseIds.put(R.id.indicator_layout, 6);
        sparseIds.put(R.id.tab_text, 7);
        sparseIds.put(R.id.journal_text, 8);
    }

    public CategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, sparseIds));
    }
    private CategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order:
        // R.id.child_text, slot 3, is cast to ImageView and passed first, while slot 0, the root,
        // goes fourth. The 0 is the observable local field count, which agrees with onFieldChange
        // never reporting a change.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
                , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[7]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (com.hk.zalratec.widget.NoAnimViewPager) bindings[1]
                );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2;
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
            if (1 == variableId) {
                setCategory((com.hk.draberex.bean.CategoryInfo) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setCategory(@Nullable com.hk.draberex.bean.CategoryInfo Category) {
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
