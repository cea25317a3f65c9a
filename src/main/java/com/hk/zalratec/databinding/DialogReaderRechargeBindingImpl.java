/*
 * Fills DialogReaderRechargeBinding from an inflated layout by one pass of mapBindings over the
 * view tree into a 32-slot array. Slot 0 is the root, a ShapeFrameLayout, and slots 1 to 31 come
 * from the id table below. The private constructor casts all 32 slots into the parent
 * constructor's parameter order, clears the tag on rootLayout, stores this binding on the root and
 * requests a first rebind. The binding has no variables and no observed fields, so rebinding
 * changes no view and only returns mDirtyFlags to 0.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.R;

public class DialogReaderRechargeBindingImpl extends DialogReaderRechargeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Entries 1 to 21 and 22 to 31 together fill every slot from 1 to 31 exactly once. A new
        // id needs the next free number, a matching cast in the constructor and a larger count in
        // the mapBindings call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_shape_bg, 1);
        sViewsWithIds.put(R.id.cl_header, 2);
        sViewsWithIds.put(R.id.im_dismiss, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv2, 5);
        sViewsWithIds.put(R.id.tv_video_for_free, 6);
        sViewsWithIds.put(R.id.tv_close_ad, 7);
        sViewsWithIds.put(R.id.tv_close_ad_title, 8);
        sViewsWithIds.put(R.id.tv_view_all_interests, 9);
        sViewsWithIds.put(R.id.ll_interests, 10);
        sViewsWithIds.put(R.id.tv3, 11);
        sViewsWithIds.put(R.id.tv_combo_name, 12);
        sViewsWithIds.put(R.id.rv_recharge, 13);
        sViewsWithIds.put(R.id.tv_renew_desc, 14);
        sViewsWithIds.put(R.id.rg_pay_method, 15);
        sViewsWithIds.put(R.id.rl_ali, 16);
        sViewsWithIds.put(R.id.rb_ali, 17);
        sViewsWithIds.put(R.id.rl_wx, 18);
        sViewsWithIds.put(R.id.rb_wx, 19);
        sViewsWithIds.put(R.id.tv_recharge_notify, 20);
        sViewsWithIds.put(R.id.recharge_button, 21);
    sViewsWithIds.put(R.id.layout_content, 22);
    sViewsWithIds.put(R.id.tv_trial_tip, 23);
    sViewsWithIds.put(R.id.v_divider, 24);
    sViewsWithIds.put(R.id.recharge_view, 25);
    sViewsWithIds.put(R.id.rv_combo, 26);
    sViewsWithIds.put(R.id.tv_benefit, 27);
    sViewsWithIds.put(R.id.tv_tips, 28);
    sViewsWithIds.put(R.id.tv_combo_desc, 29);
    sViewsWithIds.put(R.id.rl_root, 30);
    sViewsWithIds.put(R.id.rg_pay_type, 31);
    }

    public DialogReaderRechargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the root slot plus the 31 ids in the table, so every index the constructor reads,
        // up to 31, lies inside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private DialogReaderRechargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable fields are registered, which is why
        // onFieldChange has nothing to handle. Casts follow the parent parameters rather than slot
        // order: slot 0, the root ShapeFrameLayout, is the tenth argument, and slots 22 to 31
        // close the list in slot order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.dalreto.base.ui.widget.shape.ShapeConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[19]
            , (com.hk.zalratec.module.recharge.v2.recharge_list.RechargeButtonView) bindings[21]
            , (com.dalreto.base.ui.widget.NestRadioGroup) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (com.dalreto.base.ui.widget.shape.ShapeFrameLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[8]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[9]
        , (com.dalreto.base.ui.widget.shape.ShapeConstraintLayout) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (android.view.View) bindings[24]
        , (com.hk.zalratec.module.recharge.v2.recharge_list.RechargeButtonView) bindings[25]
        , (androidx.recyclerview.widget.RecyclerView) bindings[26]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[29]
        , (android.widget.RelativeLayout) bindings[30]
        , (android.widget.RadioGroup) bindings[31]
            );
        // rootLayout's tag is cleared once mapping is done, then setRootTag stores this binding on
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty bit this binding uses. Setting it and calling
                // requestRebind schedules executeBindings.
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
