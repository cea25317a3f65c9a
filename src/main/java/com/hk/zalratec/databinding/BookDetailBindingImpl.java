/*
 * Builds a BookDetailBinding from an inflated view tree and tracks whether a rebind is pending.
 * The public constructor calls mapBindings to gather the root and fourteen id-tagged views into a
 * 15-slot array. The private constructor then casts each slot to its view type for the superclass.
 * A dirty-flag word, guarded by the instance lock, is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings. No data is bound to the views, so a rebind
 * only clears the flag.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hk.zalratec.R;
import com.hk.zalratec.widget.SafeSmartRefreshLayout;
import com.hk.zalratec.widget.TagGroup;

public class BookDetailBindingImpl extends BookDetailBinding {

    // Include Layouts
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    // Views Included with ID
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps each view id to its slot in the array mapBindings returns. Numbering starts at 1
        // because slot 0 is kept for the root. For example, R.id.app_bar maps to 4, and the
        // private constructor reads bindings[4] as the AppBarLayout.
        sViewsWithIds.put(R.id.back_image, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.coordinator_layout, 3);
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.collapsing_toolbar, 5);
        sViewsWithIds.put(R.id.tags_layout, 6);
        sViewsWithIds.put(R.id.tag_group_one, 7);
        sViewsWithIds.put(R.id.tag_group_two, 8);
        sViewsWithIds.put(R.id.tag_group_three, 9);
        sViewsWithIds.put(R.id.tag_group_four, 10);
        sViewsWithIds.put(R.id.info_layout, 11);
        sViewsWithIds.put(R.id.tabLayout, 12);
        sViewsWithIds.put(R.id.bottom_layout, 13);
        sViewsWithIds.put(R.id.action_button, 14);
    }
    /**
     * Starts with all 64 bits set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final RelativeLayout rootLayout;

    public BookDetailBindingImpl(
        @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array length: the root in slot 0 plus the fourteen ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private BookDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[4]
            , (Button) bindings[14]
            , (CollapsingToolbarLayout) bindings[5]
            , (CoordinatorLayout) bindings[3]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[13]
            , (SafeSmartRefreshLayout) bindings[11]
            , (RecyclerView) bindings[12]
            , (TagGroup) bindings[7]
            , (TagGroup) bindings[8]
            , (TagGroup) bindings[9]
            , (TagGroup) bindings[10]
            , (TextView) bindings[2]
            );
        // The root is kept in this subclass rather than the superclass. The cast means the
        // layout's top view must be a RelativeLayout, or construction throws ClassCastException.
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to recognise the root, now that mapping is done.
        this.rootLayout.setTag(null);
        // Links the root view to this binding, so the binding can later be found from the view.
        setRootTag(root);
        // Runs last, after every field is set, so the scheduled pass never sees a partly built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting 1 overwrites any other bits. The lock orders this write with the clear in
        // executeBindings when the two run on different threads.
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The id and value are not read; every call returns true and leaves the flags untouched.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count passed to the superclass is 0, so no observed field exists to report a
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind; no view property is set from data here.
            mDirtyFlags = 0;
        }
    }
}
