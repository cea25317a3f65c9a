/*
 * Builds the recharge-activity binding from an inflated root. The id table gives 20 views slots 1
 * to 20, mapBindings fills a 21-slot array, and the private constructor casts the slots into the
 * superclass parameters and keeps the root ConstraintLayout itself. Rebinding only sets and clears
 * a dirty flag, since the layout binds no variables.
 */
package com.hk.zalratec.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hk.zalratec.R;

public class DialogRechargeActBindingImpl extends DialogRechargeActBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        // For example R.id.iv_close takes slot 1 and R.id.tv_policy slot 20; the constructor below
        // reads the views back by these same numbers.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.iv_close, 1);
        viewsWithIds.put(R.id.im_top, 2);
        viewsWithIds.put(R.id.bg, 3);
        viewsWithIds.put(R.id.bg_combo_real, 4);
        viewsWithIds.put(R.id.tv_combo_name, 5);
        viewsWithIds.put(R.id.tv_yuan, 6);
        viewsWithIds.put(R.id.tv_real_price, 7);
        viewsWithIds.put(R.id.tv_1, 8);
        viewsWithIds.put(R.id.bg_combo_origin, 9);
        viewsWithIds.put(R.id.tv_origin_2, 10);
        viewsWithIds.put(R.id.tv_yuan_origin, 11);
        viewsWithIds.put(R.id.tv_origin_price, 12);
        viewsWithIds.put(R.id.tv_2, 13);
        viewsWithIds.put(R.id.rg_pay_method, 14);
        viewsWithIds.put(R.id.rl_ali, 15);
        viewsWithIds.put(R.id.rb_ali, 16);
        viewsWithIds.put(R.id.rl_wx, 17);
        viewsWithIds.put(R.id.rb_wx, 18);
        viewsWithIds.put(R.id.tv_recharge, 19);
        viewsWithIds.put(R.id.tv_policy, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DialogRechargeActBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 21 is the root's slot 0 plus the 20 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includedLayouts, viewsWithIds));
    }
    private DialogRechargeActBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots 19, 15, 17 and 1 are passed a second time, so tvRecharge, rlAli, rlWx and ivClose
        // hold the same views as rechargeButton, aliLayout, wxLayout and closeIcon.
        super(bindingComponent, root, 0
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[3]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[9]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[18]
            , (com.dalreto.base.ui.widget.NestRadioGroup) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[19]
        , (android.widget.RelativeLayout) bindings[15]
        , (android.widget.RelativeLayout) bindings[17]
        , (android.widget.ImageView) bindings[1]
            );
        // Slot 0 is the root ConstraintLayout, which the superclass has no field for, so it is
        // kept here as a private field.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag mapBindings used to put the root in slot 0; setRootTag then links
        // the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so the first rebind pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards the 64-bit flag, which is not read or written atomically without it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After invalidateAll the flag is 0x1, so this stays true until executeBindings clears
            // it.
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
        // No observed fields exist, so no change ever triggers a rebind.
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
