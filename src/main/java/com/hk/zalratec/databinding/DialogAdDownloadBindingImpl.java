/*
 * Binds an ad download dialog layout. Eleven view ids map to slots 1 to 11, and mapBindings fills
 * a twelve-slot array from the inflated root. The root in slot 0 is passed into the parent
 * constructor with the other views and is reached afterwards through llRoot, not kept in a private
 * field of this class. No variables exist, so a single dirty flag records whether a rebind is
 * pending.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.R;

public class DialogAdDownloadBindingImpl extends DialogAdDownloadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.iv_download, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_sub_title, 4);
        sViewsWithIds.put(R.id.ll_ad_download, 5);
        sViewsWithIds.put(R.id.iv_ad_download, 6);
        sViewsWithIds.put(R.id.tv_ad_download, 7);
    // Slots 8 to 11 are passed after slot 3 in the super call; adding an id here also needs the
    // array size raised and a matching argument.
    sViewsWithIds.put(R.id.iv_video, 8);
    sViewsWithIds.put(R.id.tv_download, 9);
    sViewsWithIds.put(R.id.layout_content, 10);
    sViewsWithIds.put(R.id.iv_icon, 11);
    }

    public DialogAdDownloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 covers the root at slot 0 plus the highest id slot, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogAdDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order: slot 6 comes first, slot 1 second, and slot
        // 0, the root, fifth as a LinearLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[11]
            );
        // Clears the root's layout tag through the parent's llRoot field before setRootTag
        // attaches this binding to the same view.
        this.llRoot.setTag(null);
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
            // With nothing to evaluate, a rebind only clears the flag, so hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
