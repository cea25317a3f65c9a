/*
 * Wraps an inflated tree with fifteen mapped slots: slot 0 is the root, slots 1 to 7 come from
 * numeric ids and 8 to 14 from named R.id constants, and the private constructor casts them into
 * the base-class fields. Binding state is a single lock-guarded dirty flag, set by invalidateAll
 * and cleared by executeBindings without touching any view.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalreto.base.ui.widget.shape.ShapeTextView;

public class BinderRecNovelV2BindingImpl extends BinderRecNovelV2Binding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    // layout view ids mapped to their binding index
    static {
        viewsWithIds.put(2131296962, 1);
        viewsWithIds.put(2131298848, 2);
        viewsWithIds.put(2131298641, 3);
        viewsWithIds.put(2131298847, 4);
        viewsWithIds.put(2131298558, 5);
        viewsWithIds.put(2131298621, 6);
        viewsWithIds.put(2131298776, 7);
    // Both id forms fill the same map, and SparseIntArray.put replaces an existing key, so a
    // repeated id would keep only its last index.
    viewsWithIds.put(com.hk.zalratec.R.id.im_book_cover, 8);
    viewsWithIds.put(com.hk.zalratec.R.id.tv_book_name, 9);
    viewsWithIds.put(com.hk.zalratec.R.id.tv_book_desc, 10);
    viewsWithIds.put(com.hk.zalratec.R.id.tv_score, 11);
    viewsWithIds.put(com.hk.zalratec.R.id.tv_fen, 12);
    viewsWithIds.put(com.hk.zalratec.R.id.tv_score_bg, 13);
    viewsWithIds.put(com.hk.zalratec.R.id.tv_popularity, 14);
    }

    private long dirtyFlags = -1L;

    public BinderRecNovelV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root slot plus fourteen mapped ids, so the highest index used, 14, stays
        // inside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without keeping the variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag only; the views get their content through the public fields, not
            // here.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock the writers use, so a flag set on another thread is seen.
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

    private BinderRecNovelV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slots reach the base constructor in its parameter order, not index order (0, 1, 5, 6, 3,
        // 7, 4, 2, then 8 to 14), so changing an index here changes which view a field receives.
        super(bindingComponent, root, 0, (FrameLayout)bindings[0], (ImageView)bindings[1], (TextView)bindings[5],
                (TextView)bindings[6], (TextView)bindings[3], (ShapeTextView)bindings[7], (TextView)bindings[4],
                (ShapeTextView)bindings[2]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]);
        // Clears the plain tag on rootLayout after mapping; setRootTag then links this binding to
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, once every field is set, to flag the binding and request its first rebind.
        invalidateAll();
    }

}
