/*
 * Turns the inflated reader-settings dialog into one object with typed view references. A static
 * table gives 25 view ids the array slots 1 to 25, mapBindings walks the root to fill a 26-slot
 * array, and the private constructor casts each slot and passes it to the superclass in that
 * constructor's parameter order. No variables or observed fields exist, so the only state is a
 * dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package com.hk.zalratec.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hk.zalratec.R;

public class DialogReaderSettingBindingImpl extends DialogReaderSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        // Each entry sends an id to the slot its view lands in, for example R.id.tv_font to 1 and
        // R.id.tv_lock_screen to 25; slots must stay unique and below the array size, and slot 0
        // is kept for the root.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.tv_font, 1);
        viewsWithIds.put(R.id.tv_font_reduce, 2);
        viewsWithIds.put(R.id.tv_font_size, 3);
        viewsWithIds.put(R.id.tv_font_increase, 4);
        viewsWithIds.put(R.id.curr_tv_font, 5);
        viewsWithIds.put(R.id.tv_bg, 6);
        viewsWithIds.put(R.id.gv_theme, 7);
        viewsWithIds.put(R.id.rg_line_extra, 8);
        viewsWithIds.put(R.id.tv_line_extra, 9);
        viewsWithIds.put(R.id.rb_close, 10);
        viewsWithIds.put(R.id.rb_normal, 11);
        viewsWithIds.put(R.id.rb_loosen, 12);
        viewsWithIds.put(R.id.rg_flip, 13);
        viewsWithIds.put(R.id.tv_flip, 14);
        viewsWithIds.put(R.id.rv_simulation, 15);
        viewsWithIds.put(R.id.rv_cover, 16);
        viewsWithIds.put(R.id.rv_scroll, 17);
        viewsWithIds.put(R.id.rv_none, 18);
        viewsWithIds.put(R.id.tv_other, 19);
        viewsWithIds.put(R.id.rv_other, 20);
        viewsWithIds.put(R.id.tv_volume_page, 21);
        viewsWithIds.put(R.id.v_divider2, 22);
        viewsWithIds.put(R.id.tv_auto_read, 23);
        viewsWithIds.put(R.id.v_divider, 24);
        viewsWithIds.put(R.id.tv_lock_screen, 25);
    }

    public DialogReaderSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The size 26 is slot 0 for the root plus the 25 id slots; a view added at slot 26 needs
        // this raised to 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, includedLayouts, viewsWithIds));
    }
    private DialogReaderSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 is the count of observed local fields. Each cast must match the view's class in
        // the layout or construction throws ClassCastException; slots 16, 18, 17, 15, 5, 2 and 4
        // are passed twice, so the trailing parameters get the same view objects as earlier ones.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (com.hk.zalratec.widget.RadioButtonCenter) bindings[10]
            , (com.hk.zalratec.widget.RadioButtonCenter) bindings[12]
            , (com.hk.zalratec.widget.RadioButtonCenter) bindings[11]
            , (android.widget.RadioGroup) bindings[13]
            , (com.dalreto.base.ui.widget.NestRadioGroup) bindings[8]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[4]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.CheckBox) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.widget.CheckBox) bindings[21]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[22]
        , (android.widget.RadioButton) bindings[16]
        , (android.widget.RadioButton) bindings[18]
        , (android.widget.RadioButton) bindings[17]
        , (android.widget.RadioButton) bindings[15]
        , (android.widget.TextView) bindings[5]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[2]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[4]
            );
        // The root reached slot 0 through its binding tag; clearing that tag and calling
        // setRootTag ties the root view to this binding.
        this.llSection.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A long is not written atomically on its own, so every access to the flag goes through
        // this lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending: after invalidateAll the value is 0x1, so this returns
            // true until executeBindings resets it to 0.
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
        // With no observed fields registered, no change notification ever asks for a rebind.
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
