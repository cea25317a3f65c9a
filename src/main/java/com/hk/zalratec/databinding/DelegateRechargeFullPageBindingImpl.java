/*
 * Builds the full-page recharge binding from an already inflated root view. A static table tells
 * mapBindings which slot of a 21-slot array each view with an id belongs in, and the private
 * constructor casts those slots into the parent's fields, keeping slot 0 for the root
 * ConstraintLayout. With no variables and no observed fields, binding work reduces to one dirty
 * flag: invalidateAll sets it and asks for a rebind, hasPendingBindings reads it, and
 * executeBindings clears it.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.R;

public class DelegateRechargeFullPageBindingImpl extends DelegateRechargeFullPageBinding  {

    /**
     * Null because this layout has no included sub-layouts, so no slot holds a nested binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root, so the
     * array size given to mapBindings must be one more than the highest slot here (20 + 1 = 21).
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scl_recharge, 1);
        sViewsWithIds.put(R.id.im_close, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.fl_recharge, 4);
        sViewsWithIds.put(R.id.rv_recharge, 5);
        sViewsWithIds.put(R.id.ll_desc, 6);
        sViewsWithIds.put(R.id.ll_auto_buy, 7);
        sViewsWithIds.put(R.id.tv_under_price, 8);
        sViewsWithIds.put(R.id.ll_not_auto_buy, 9);
        sViewsWithIds.put(R.id.layout_coupon_bg, 10);
        sViewsWithIds.put(R.id.layout_coupon, 11);
        sViewsWithIds.put(R.id.im_notice, 12);
        sViewsWithIds.put(R.id.bg_pay_method, 13);
        sViewsWithIds.put(R.id.rg_pay_method, 14);
        sViewsWithIds.put(R.id.rl_ali, 15);
        sViewsWithIds.put(R.id.rb_ali, 16);
        sViewsWithIds.put(R.id.rl_wx, 17);
        sViewsWithIds.put(R.id.rb_wx, 18);
        sViewsWithIds.put(R.id.btn_recharge, 19);
        // The tv_policy view fills slot 20, which the constructor casts to CheckBox for cbPolicy;
        // any other view type there would throw ClassCastException at construction.
        sViewsWithIds.put(R.id.tv_policy, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DelegateRechargeFullPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 covers the root at slot 0 plus the twenty id slots; adding an id needs this size
        // raised and a matching argument in the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DelegateRechargeFullPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, since nothing here is observed. The casts
        // follow the parent's parameter order, not slot order: bgPayMethod comes first from slot
        // 13, btnRecharge second from slot 19.
        super(bindingComponent, root, 0
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[13]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[19]
            , (com.dalreto.base.ui.widget.shape.ShapeLinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (com.hk.zalratec.module.recharge.v2.recharge_list.CouponTimeView) bindings[11]
            , (com.dalreto.base.ui.widget.shape.ShapeConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (com.dalreto.base.ui.widget.shape.ShapeLinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[18]
            , (com.dalreto.base.ui.widget.NestRadioGroup) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.dalreto.base.ui.widget.shape.ShapeConstraintLayout) bindings[1]
            , (android.widget.CheckBox) bindings[20]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag that data binding layouts put on the root, then setRootTag
        // attaches this binding to the root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; writing it under the lock keeps the flag consistent with
                // hasPendingBindings and executeBindings on other threads.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules executeBindings to run later rather than running
        // it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means invalidateAll has run since the last executeBindings.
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
        // There are no expressions to evaluate, so a rebind only clears the flag, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
