/*
 * Builds the returning-user recharge binding from an inflated root. The id table gives 20 views
 * slots 1 to 20, mapBindings fills a 21-slot array, and the private constructor casts the slots
 * into the superclass parameters and keeps the root LinearLayout. No variables are bound, so
 * rebinding only sets and clears a dirty flag.
 */
package com.hk.zalratec.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hk.zalratec.R;

public class DialogRechargeOldUserActBindingImpl extends DialogRechargeOldUserActBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        // For example R.id.iv_close takes slot 1 and R.id.tv_policy slot 20; the casts below read
        // the views back by these numbers.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.iv_close, 1);
        viewsWithIds.put(R.id.top_bg, 2);
        viewsWithIds.put(R.id.tv_1, 3);
        viewsWithIds.put(R.id.tv_2, 4);
        viewsWithIds.put(R.id.im_top, 5);
        viewsWithIds.put(R.id.space1, 6);
        viewsWithIds.put(R.id.bg, 7);
        viewsWithIds.put(R.id.tv1, 8);
        viewsWithIds.put(R.id.bg_combo, 9);
        viewsWithIds.put(R.id.tv_label, 10);
        viewsWithIds.put(R.id.tv_combo_name, 11);
        viewsWithIds.put(R.id.tv_yuan, 12);
        viewsWithIds.put(R.id.tv_real_price, 13);
        viewsWithIds.put(R.id.tv_original_price, 14);
        viewsWithIds.put(R.id.tv_combo_des, 15);
        viewsWithIds.put(R.id.rg_pay_method, 16);
        viewsWithIds.put(R.id.rb_ali, 17);
        viewsWithIds.put(R.id.rb_wx, 18);
        viewsWithIds.put(R.id.tv_recharge, 19);
        viewsWithIds.put(R.id.tv_policy, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public DialogRechargeOldUserActBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 21 is the root's slot 0 plus the 20 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includedLayouts, viewsWithIds));
    }
    private DialogRechargeOldUserActBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 14 must hold an OriginPriceTextView and slot 6 an androidx.legacy Space, or the
        // cast throws. Slots 17, 18, 19 and 1 are passed twice, so rbAli, rbWx, tvRecharge and
        // ivClose hold the same views as radioAli, radioWx, rechargeButton and closeIcon.
        super(bindingComponent, root, 0
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[7]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[18]
            , (com.dalreto.base.ui.widget.NestRadioGroup) bindings[16]
            , (androidx.legacy.widget.Space) bindings[6]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[10]
            , (com.hk.zalratec.widget.OriginPriceTextView) bindings[14]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[19]
            , (android.widget.TextView) bindings[12]
        , (android.widget.RadioButton) bindings[17]
        , (android.widget.RadioButton) bindings[18]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[19]
        , (android.widget.ImageView) bindings[1]
            );
        // The root LinearLayout at slot 0 has no superclass field, so it is kept here.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used for slot 0; setRootTag then ties the root to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so the first pass runs executeBindings once.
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
        // No observed fields are registered, so no change notification triggers a rebind.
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
