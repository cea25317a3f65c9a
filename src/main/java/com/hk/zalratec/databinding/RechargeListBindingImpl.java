/*
 * Concrete RechargeDialogBinding for a recharge panel. The static table maps sixteen view ids to
 * slots 1 to 16, mapBindings fills a seventeen-slot array with the root in slot 0, and the private
 * constructor casts the slots into the parent's seventeen view parameters. The dirty flag is 1
 * after invalidateAll (which also requests a rebind) and 0 after executeBindings; any nonzero
 * value means work is pending, and no observable fields are tracked.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.R;

public class RechargeListBindingImpl extends RechargeDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sparseIds;

    static {
        // Ids are numbered in the order below, so a new id would take slot 17 and the size passed
        // to mapBindings would have to grow to 18.
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.content_layout, 1);
        sparseIds.put(R.id.recycler_view, 2);
        sparseIds.put(R.id.user_image, 3);
        sparseIds.put(R.id.head_layout, 4);
        sparseIds.put(R.id.coin_text, 5);
        sparseIds.put(R.id.user_name_text, 6);
        sparseIds.put(R.id.user_id_text, 7);
        sparseIds.put(R.id.copy_text, 8);
        sparseIds.put(R.id.balance_layout, 9);
        sparseIds.put(R.id.button_layout, 10);
        sparseIds.put(R.id.recharge_button_view, 11);
        sparseIds.put(R.id.ll_privilege, 12);
        sparseIds.put(R.id.tv_memo, 13);
        sparseIds.put(R.id.tv_service, 14);
        sparseIds.put(R.id.tv_report, 15);
        sparseIds.put(R.id.vip_text, 16);
    }

    public RechargeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, sparseIds));
    }
    private RechargeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters and slots do not line up in order. Slot 2, R.id.recycler_view, is cast to
        // ConstraintLayout and passed first; slot 16, R.id.vip_text, goes to RechargeButtonView;
        // slot 13, R.id.tv_memo, goes to RecyclerView; and slot 11, R.id.recharge_button_view,
        // goes to a plain View. A layout whose views do not match these casts fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (com.dalreto.base.ui.widget.shape.ShapeConstraintLayout) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[10]
                , (com.hk.zalratec.module.recharge.v2.recharge_list.RechargeButtonView) bindings[16]
                , (com.dalreto.base.ui.widget.shape.ShapeFrameLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[11]
                , (android.widget.TextView) bindings[7]
                , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[8]
                , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[12]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[9]
                );
        // Clears the layout tag on rootLayout, then setRootTag stores this binding on root.
        // invalidateAll comes after both so the first rebind is requested on a fully built
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
