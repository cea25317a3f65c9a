/*
 * Fills DialogReaderGuideNovelBinding from an inflated layout whose root is a RelativeLayout, kept
 * privately as mboundView0. The public constructor has mapBindings walk the tree once into an
 * eleven-slot array, with the root at 0 and ids 1 to 10 from the table below. The private
 * constructor casts the slots in the order of the parent constructor's parameters, which differs
 * from slot order. The binding has no variables and watches no fields, so its dirty state is a
 * single bit, set by invalidateAll and cleared by executeBindings.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.R;

public class DialogReaderGuideNovelBindingImpl extends DialogReaderGuideNovelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl, 1);
        sViewsWithIds.put(R.id.tv_score_notice, 2);
        sViewsWithIds.put(R.id.tv_tag1, 3);
        sViewsWithIds.put(R.id.tv_tag2, 4);
        sViewsWithIds.put(R.id.im_book_cover, 5);
        sViewsWithIds.put(R.id.im_left, 6);
        sViewsWithIds.put(R.id.tv_reader, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.tv_author, 9);
        sViewsWithIds.put(R.id.im_dismiss, 10);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogReaderGuideNovelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven covers the ten mapped ids plus the root slot at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogReaderGuideNovelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 registers no observable fields, which is why onFieldChange
        // has nothing to handle. Arguments follow the parent constructor, not slot numbers: for
        // example, imDismiss comes third from slot 10 and tvAuthor fifth from slot 9.
        super(bindingComponent, root, 0
            , (com.dalreto.base.ui.widget.shape.ShapeConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[3]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag after mapping and then calling setRootTag leaves the root
        // carrying this binding instead of the layout tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
