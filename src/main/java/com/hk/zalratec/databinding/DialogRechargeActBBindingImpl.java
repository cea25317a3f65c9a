/*
 * Wraps an inflated tree whose root is a ConstraintLayout. mapBindings fills a 22-slot array, slot
 * 0 with the root and 1 to 21 from viewsWithIds, and the private constructor casts each slot to
 * the type its base-class parameter expects. Binding state is one dirty flag under this object's
 * lock; invalidateAll sets it and requests a rebind, and executeBindings clears it without writing
 * any view.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.hk.zalratec.widget.OriginPriceTextView;
import com.dalreto.base.ui.widget.NestRadioGroup;
import com.dalreto.base.ui.widget.shape.ShapeTextView;

public class DialogRechargeActBBindingImpl extends DialogRechargeActBBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    // layout view ids mapped to their binding index
    static {
        viewsWithIds.put(2131297052, 1);
        viewsWithIds.put(2131296444, 2);
        viewsWithIds.put(2131297004, 3);
        viewsWithIds.put(2131298476, 4);
        viewsWithIds.put(2131296447, 5);
        viewsWithIds.put(2131297712, 6);
        viewsWithIds.put(2131298590, 7);
        viewsWithIds.put(2131298974, 8);
        viewsWithIds.put(2131298812, 9);
        viewsWithIds.put(2131298750, 10);
        viewsWithIds.put(2131298139, 11);
        viewsWithIds.put(2131298179, 12);
        viewsWithIds.put(2131298067, 13);
        viewsWithIds.put(2131298232, 14);
        viewsWithIds.put(2131298078, 15);
        viewsWithIds.put(2131298815, 16);
        viewsWithIds.put(2131298774, 17);
    // Named ids continue at indices 18 to 21 after seventeen numeric entries; a new id needs the
    // next free index and a larger array size below.
    viewsWithIds.put(com.hk.zalratec.R.id.rl_ali, 18);
    viewsWithIds.put(com.hk.zalratec.R.id.rl_wx, 19);
    viewsWithIds.put(com.hk.zalratec.R.id.tv_recharge, 20);
    viewsWithIds.put(com.hk.zalratec.R.id.iv_close, 21);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Both -1 and 1 are non-zero, so the binding counts as pending from creation until
     * executeBindings runs.
     */
    private long dirtyFlags = -1L;

    public DialogRechargeActBBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 = root slot 0 plus 21 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is reported as set, and the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is no observed field to report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Takes the same lock as the writers, so a flag set on another thread is visible here.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private DialogRechargeActBBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Each slot must match its parameter type: 13 and 15 RadioButton, 11 NestRadioGroup, 10
        // OriginPriceTextView, 17 CheckBox and 4 Space, else ClassCastException is thrown during
        // construction.
        super(bindingComponent, root, 0, (ShapeTextView)bindings[2], (ShapeTextView)bindings[5], (ImageView)bindings[3],
                (ImageView)bindings[1], (ShapeTextView)bindings[6], (RadioButton)bindings[13], (RadioButton)bindings[15],
                (NestRadioGroup)bindings[11], (RelativeLayout)bindings[12], (RelativeLayout)bindings[14], (Space)bindings[4],
                (TextView)bindings[7], (OriginPriceTextView)bindings[10], (CheckBox)bindings[17], (TextView)bindings[9],
                (ShapeTextView)bindings[16], (TextView)bindings[8]
        , (android.widget.RelativeLayout) bindings[18]
        , (android.widget.RelativeLayout) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.ImageView) bindings[21]);
        // Slot 0 is the root and must be a ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Final step, so the first rebind is requested only once every field and tag is set.
        invalidateAll();
    }

}
