/*
 * Concrete binding for an author-recommended novel item: it resolves twelve views once and binds
 * no variables. mapBindings fills a 12-slot array, with slot 0 cast to ExposureFrameLayout and
 * slots 1 to 11 taken from the id table. The private constructor casts each slot and forwards it
 * to BinderAuthorRecNovelBinding. Pending state lives in dirtyFlags, which invalidateAll sets to 1
 * before requesting a rebind and executeBindings resets to 0.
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

import com.hk.zalratec.R;
import com.hk.zalratec.module.recommend.tab.widget.ExposureFrameLayout;
import com.dalreto.base.ui.widget.shape.ShapeTextView;

public class BinderAuthorRecNovelBindingImpl extends BinderAuthorRecNovelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.im_book_cover, 1);
        sViewsWithIds.put(R.id.rank, 2);
        sViewsWithIds.put(R.id.tv_book_name, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
        sViewsWithIds.put(R.id.tv_tag, 5);
        sViewsWithIds.put(R.id.tv_popularity, 6);
    // Ids from here fill slots 7 to 11, which the constructor forwards after the first seven
    // views.
    sViewsWithIds.put(R.id.name_text, 7);
    sViewsWithIds.put(R.id.desc_text, 8);
    sViewsWithIds.put(R.id.container, 9);
    sViewsWithIds.put(R.id.detail_text, 10);
    sViewsWithIds.put(R.id.popularity_text, 11);
    }

    private long dirtyFlags = -1L;
    public BinderAuthorRecNovelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BinderAuthorRecNovelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order rather than slot order; slot 6 is passed
        // before slot 5.
        super(bindingComponent, root, 0
            , (ExposureFrameLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ShapeTextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (com.hk.zalratec.widget.BookDetailLayout) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
            );
        // Clears the root layout's tag, then setRootTag tags root with this binding.
        this.exposureLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and value without storing either, and reports true each time.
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
            // Clearing to 0 is the only work done, since no expressions are bound;
            // hasPendingBindings then returns false.
            this.dirtyFlags = 0;
        }
    }
}
