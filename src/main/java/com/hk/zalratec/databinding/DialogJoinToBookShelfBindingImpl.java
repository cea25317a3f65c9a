/*
 * Wraps an inflated tree whose root is the ShapeConstraintLayout also exposed as contentLayout, so
 * the root tag is cleared through that field instead of a separate rootLayout. mapBindings fills
 * eleven slots and the private constructor casts them into the base fields. A lock-guarded dirty
 * flag, set by invalidateAll and cleared by executeBindings, is the only binding state.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalreto.base.ui.widget.shape.ShapeConstraintLayout;
import com.dalreto.base.ui.widget.shape.ShapeTextView;

public class DialogJoinToBookShelfBindingImpl extends DialogJoinToBookShelfBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    // layout view ids mapped to their binding index
    static {
        viewsWithIds.put(2131296968, 1);
        viewsWithIds.put(2131298679, 2);
        viewsWithIds.put(2131298518, 3);
        viewsWithIds.put(2131296616, 4);
        viewsWithIds.put(2131298635, 5);
        viewsWithIds.put(2131296617, 6);
        viewsWithIds.put(2131298676, 7);
    viewsWithIds.put(com.hk.zalratec.R.id.im_cover, 8);
    viewsWithIds.put(com.hk.zalratec.R.id.tv_exit, 9);
    // Named ids fill indices 8 to 10 after seven numeric ones.
    viewsWithIds.put(com.hk.zalratec.R.id.tv_join_book_shelf, 10);
    }

    private long dirtyFlags = -1L;

    public DialogJoinToBookShelfBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 = root slot 0 plus ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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

    private DialogJoinToBookShelfBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot 0 is cast to ShapeConstraintLayout, so the root must be that type; a mismatch
        // throws ClassCastException before the base constructor runs.
        super(bindingComponent, root, 0, (ShapeTextView)bindings[4], (ShapeTextView)bindings[6], (ImageView)bindings[1],
                (ShapeConstraintLayout)bindings[0], (ShapeTextView)bindings[3], (ShapeTextView)bindings[5],
                (ShapeTextView)bindings[7], (ShapeTextView)bindings[2]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]);
        // contentLayout is the root view, so its plain tag is cleared here before setRootTag
        // attaches the binding to root.
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Last, once every field is set, to flag the binding and request its first rebind.
        invalidateAll();
    }

}
