/*
 * Connects the recharge page layout to its binding class. A static table gives each view id a slot
 * from 1 to 38, mapBindings fills a 39-slot array from the inflated root, and the private
 * constructor casts the slots into the parent's fields while slot 0 is kept as the root
 * ConstraintLayout. There are no variables and no observed fields, so the only state is a dirty
 * flag that invalidateAll sets, executeBindings clears and hasPendingBindings reports on.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.R;

public class DelegateRechargePageBindingImpl extends DelegateRechargePageBinding  {

    /**
     * Null because this layout has no included sub-layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id gets its own slot, and slot 0 is left for the root view; a duplicate slot would make
     * two fields hold the same view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_chapter_title, 1);
        sViewsWithIds.put(R.id.ll_plan_c, 2);
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.tv_continue, 4);
        sViewsWithIds.put(R.id.cl_plan_b, 5);
        sViewsWithIds.put(R.id.plan_b_bg, 6);
        sViewsWithIds.put(R.id.scl_recharge, 7);
        sViewsWithIds.put(R.id.im_close, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.fl_recharge, 10);
        sViewsWithIds.put(R.id.rv_recharge, 11);
        sViewsWithIds.put(R.id.tv_content, 12);
        sViewsWithIds.put(R.id.ll_desc, 13);
        sViewsWithIds.put(R.id.ll_auto_buy, 14);
        sViewsWithIds.put(R.id.tv_under_price, 15);
        sViewsWithIds.put(R.id.ll_not_auto_buy, 16);
        sViewsWithIds.put(R.id.layout_coupon_bg, 17);
        sViewsWithIds.put(R.id.layout_coupon, 18);
        sViewsWithIds.put(R.id.rg_pay_method, 19);
        sViewsWithIds.put(R.id.rl_ali, 20);
        sViewsWithIds.put(R.id.rb_ali, 21);
        sViewsWithIds.put(R.id.rl_wx, 22);
        sViewsWithIds.put(R.id.rb_wx, 23);
        sViewsWithIds.put(R.id.btn_recharge, 24);
        sViewsWithIds.put(R.id.btn_ad_unlock, 25);
        // tv_policy fills slot 26, which the constructor casts to CheckBox for cbPolicy, so that
        // view must be a CheckBox.
        sViewsWithIds.put(R.id.tv_policy, 26);
    // Slots 27 to 38 feed the parameters after tvUnderPrice in the same order; adding an id here
    // also means raising the array size in the public constructor and passing the new slot in the
    // super call.
    sViewsWithIds.put(R.id.tv_high_light, 27);
    sViewsWithIds.put(R.id.auto_buy_indicator, 28);
    sViewsWithIds.put(R.id.coupon_time_view, 29);
    sViewsWithIds.put(R.id.layout_bg, 30);
    sViewsWithIds.put(R.id.layout_content, 31);
    sViewsWithIds.put(R.id.rb_alipay, 32);
    sViewsWithIds.put(R.id.rb_wechat, 33);
    sViewsWithIds.put(R.id.tv_tip, 34);
    sViewsWithIds.put(R.id.rl_wechat, 35);
    sViewsWithIds.put(R.id.rl_alipay, 36);
    sViewsWithIds.put(R.id.rg_pay_type, 37);
    sViewsWithIds.put(R.id.rv_combo, 38);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DelegateRechargePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is the root slot 0 plus the 38 id slots, one more than the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private DelegateRechargePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 25 (btn_ad_unlock)
        // comes first for btnAdUnlock, slot 24 second for btnRecharge, and slot 3 (ll_content)
        // goes to the llContent parameter.
        super(bindingComponent, root, 0
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[25]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.dalreto.base.ui.widget.shape.ShapeLinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (com.hk.zalratec.module.recharge.v2.recharge_list.CouponTimeView) bindings[18]
            , (com.dalreto.base.ui.widget.shape.ShapeConstraintLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (com.dalreto.base.ui.widget.shape.ShapeLinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[23]
            , (com.dalreto.base.ui.widget.NestRadioGroup) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[4]
            , (android.widget.CheckBox) bindings[26]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[27]
        , (android.view.View) bindings[28]
        , (com.hk.zalratec.module.recharge.v2.recharge_list.CouponTimeView) bindings[29]
        , (android.view.View) bindings[30]
        , (android.widget.TextView) bindings[31]
        , (android.widget.RadioButton) bindings[32]
        , (android.widget.RadioButton) bindings[33]
        , (android.widget.TextView) bindings[34]
        , (android.widget.RelativeLayout) bindings[35]
        , (android.widget.RelativeLayout) bindings[36]
        , (com.dalreto.base.ui.widget.NestRadioGroup) bindings[37]
        , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            );
        // Slot 0 is the root itself, which mapBindings places there without an entry in the id
        // table.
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
                // Only bit 0 is used; the lock keeps the write consistent with hasPendingBindings
                // and executeBindings.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock and schedules executeBindings for later rather than running it
        // immediately.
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
