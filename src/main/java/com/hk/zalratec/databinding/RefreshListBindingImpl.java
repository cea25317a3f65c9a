/*
 * Binds a refreshable list layout into AbstractRefreshListBinding with no data variables or
 * observed objects. mapBindings fills an eleven-slot array (root at 0, views at 1 to 10) from the
 * id map, and the private constructor casts each slot into a parent field. Dirty flags are the
 * only state: invalidateAll sets them and requests a rebind, executeBindings clears them, and
 * hasPendingBindings reports whether they are nonzero.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.widget.SafeSmartRefreshLayout;

public class RefreshListBindingImpl extends AbstractRefreshListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout mRootLayout;

    // view ids mapped to their index in the bindings array
    static {
        // The private constructor reads these slots out of order, for example slot 5 as
        // frameContainer, slot 4 as listView and slot 1 as thirdText, so a slot changed here needs
        // the matching cast changed too.
        sViewsWithIds.put(2131297677, 1);
        sViewsWithIds.put(2131297038, 2);
        sViewsWithIds.put(2131297239, 3);
        sViewsWithIds.put(2131297099, 4);
        sViewsWithIds.put(2131296379, 5);
        sViewsWithIds.put(2131296916, 6);
        sViewsWithIds.put(2131297333, 7);
        sViewsWithIds.put(2131296909, 8);
        sViewsWithIds.put(2131297666, 9);
        sViewsWithIds.put(2131297664, 10);
    }

    /**
     * All bits start set, so the binding counts as pending until its first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RefreshListBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                  @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 11,
                        sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // No expressions exist in this layout, so a pass only zeroes the flags, which ends the
        // pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used; any nonzero value makes hasPendingBindings return true.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private RefreshListBindingImpl(DataBindingComponent bindingComponent,
                                   View root,
                                   Object[] bindings) {
        // The observed-field count is 0, since nothing here is registered for change events. Slot
        // 3 is cast to SafeSmartRefreshLayout and slot 2 to LinearLayout, so these casts fail if
        // the mapped views have other types.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[5], (ImageView) bindings[8], (ImageView) bindings[6]
                , (LinearLayout) bindings[2], (ListView) bindings[4], (SafeSmartRefreshLayout) bindings[3]
                , (LinearLayout) bindings[7], (TextView) bindings[10], (TextView) bindings[9]
                , (TextView) bindings[1]
        );

        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Stores this binding on the root so it can be found from the view later, then schedules
        // the first pass.
        this.setRootTag(root);
        invalidateAll();
    }

    /**
     * Nothing is registered, so there is no change to react to and no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int lie) {

        return false;
    }

    /**
     * Returns true for any id and stores nothing; the binding has no variable fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
