/*
 * Binds a novel item layout with no variables to SummaryBinding. mapBindings fills a 10-slot array
 * from the root view. sViewsWithIds places nine ID'd views in slots 1 to 9, and slot 0 holds the
 * root CardView, which is kept in its own field. The private constructor casts each slot to the
 * parent's parameter type. One dirty bit marks a pending rebind, and executeBindings only clears
 * it.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.R;

public class ItemNovelBindingImpl extends SummaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each view ID gets a unique slot from 1 to 9. A new view needs a slot below the size
        // passed to mapBindings, and a matching cast in the constructor.
        sViewsWithIds.put(R.id.book_border, 1);
        sViewsWithIds.put(R.id.book_cover, 2);
        sViewsWithIds.put(R.id.book_description, 3);
        sViewsWithIds.put(R.id.book_tag, 4);
        sViewsWithIds.put(R.id.book_title, 5);
        sViewsWithIds.put(R.id.category_name, 6);
        sViewsWithIds.put(R.id.update_date, 7);
    sViewsWithIds.put(R.id.author_text, 8);
    sViewsWithIds.put(R.id.recycler_view, 9);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemNovelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the root in slot 0 plus the nine mapped views; adding a put without raising it
        // leaves the new slot outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemNovelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow SummaryBinding's parameter order, so slots appear as 1, 2, 3, 7, 4, 6,
        // 5, 8, 9. Each cast must match the type at that parameter position.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            );
        // Slot 0 is the root, and the cast requires the layout's top element to be a CardView.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the root's binding marker tag so the view's tag is free for other code.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are assigned, so the rebind it schedules sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag bit, the one that stands for invalidate-all.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
        // No view values depend on data here, so a rebind only resets the dirty state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
