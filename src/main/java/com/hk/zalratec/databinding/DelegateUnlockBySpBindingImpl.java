/*
 * Binds the unlock layout. Seven view ids map to slots 1 to 7, mapBindings fills an eight-slot
 * array with the root RelativeLayout in slot 0, and the constructor casts each slot into the
 * parent's fields. The only runtime state is a dirty flag that invalidateAll sets,
 * hasPendingBindings reads and executeBindings clears.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.R;

public class DelegateUnlockBySpBindingImpl extends DelegateUnlockBySpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        // The ids are right and left rather than tv_-prefixed ones; slot 2 goes to tvRight and
        // slot 3 to tvLeft, so renaming either id in the layout must be matched here.
        sViewsWithIds.put(R.id.right, 2);
        sViewsWithIds.put(R.id.left, 3);
        sViewsWithIds.put(R.id.tv_price, 4);
        sViewsWithIds.put(R.id.tv_remain, 5);
        sViewsWithIds.put(R.id.tv_to_recharge, 6);
        sViewsWithIds.put(R.id.cb_auto_buy, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DelegateUnlockBySpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root slot plus the seven id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DelegateUnlockBySpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 7 comes first for
        // cbAutoBuy, then slots 3 and 2 for tvLeft and tvRight.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[7]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[3]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[2]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[4]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[5]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[1]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout's marker tag on the root, then setRootTag attaches this binding to it
        // and invalidateAll schedules the first rebind.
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
            // With no expressions, a rebind only clears the flag set by invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
