/*
 * Binds a NovelList into a layout in which the list view is the only view this binding writes to.
 * setNovelList, or setVariable with id 2, registers the object under local field 0, stores it and
 * sets dirty bit 0. Change events from that object come back through onFieldChange and
 * onNovelListChanged and set the same bit. executeBindings snapshots and clears the flags and, if
 * bit 0 or bit 1 is set, passes the list view and the current object to
 * NovelMoreActivity.bindNovelList.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.core.library.widget.flowlayout.TagFlowLayout;
import com.hk.draberex.bean.NovelList;
import com.hk.zalratec.module.discovery.novels.NovelMoreActivity;
import com.hk.zalratec.widget.SafeSmartRefreshLayout;

public class NovelListBindingImpl extends AbstractNovelListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 has no entry here; it holds the list view, whose tag the constructor clears after
        // mapping. Every other slot from 2 to 12 must match its cast in the private constructor.
        sViewsWithIds.put(2131297317, 2);
        sViewsWithIds.put(2131296896, 3);
        sViewsWithIds.put(2131297916, 4);
        sViewsWithIds.put(2131297499, 5);
        sViewsWithIds.put(2131297230, 6);
        sViewsWithIds.put(2131297239, 7);
        sViewsWithIds.put(2131296916, 8);
        sViewsWithIds.put(2131297333, 9);
        sViewsWithIds.put(2131296909, 10);
        sViewsWithIds.put(2131297666, 11);
        sViewsWithIds.put(2131297664, 12);
    }

    // bit 0: novel list changed, bit 1: everything invalidated
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Property id 0 sets bit 0 and returns true, which makes the base class request a rebind. Any
     * other property id returns false and leaves the flags alone, so those changes do not refresh
     * the list.
     */
    private boolean onNovelListChanged(NovelList novelList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @NonNull
    private final LinearLayout mRootLayout;
    public NovelListBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 13,
                        sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock and the work runs outside it, so a
        // setter called during the pass sets fresh bits for the next pass and they are not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NovelList novelList = this.novelList;
        // 0x3 tests both bits. After invalidateAll the snapshot is 0x2, and 0x2 & 0x3 = 0x2, so
        // the list is bound; after setNovelList it is 0x1 and the list is also bound; a snapshot
        // of 0 skips the call.
        if ((dirtyFlags & 0x3L) != 0) {
            NovelMoreActivity.bindNovelList(this.novelListView, novelList);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int lie) {
        // Only local field 0, the slot setNovelList registers into, is routed on; lie carries the
        // id of the property that changed.
        switch (localFieldId) {
            case 0: {
                return onNovelListChanged((NovelList) object, lie);
            }
        }
        return false;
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bit 0 is dropped; binding still happens
            // because the 0x3 mask in executeBindings accepts either bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setNovelList(@Nullable NovelList novelList) {
        // Registering before assigning moves the listener from the previous object to the new one,
        // or to none when null, so later changes to the old list no longer mark this binding
        // dirty.
        updateRegistration(0, novelList);
        this.novelList = novelList;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses id 2, the same id setVariable accepts, so anything listening to this binding hears
        // about the new value under that id.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 2 is handled; any other id returns false so the caller can tell the variable
        // does not belong to this layout.
        if (2 == variableId) {
            setNovelList((NovelList) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private NovelListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 1 as the observed-field count reserves field 0 for setNovelList's registration.
        // The view slots are cast out of index order, for example slot 3 to backIcon, slot 1 to
        // novelListView and slot 12 to countText.
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (ImageView) bindings[10]
                , (ImageView) bindings[8]
                , (ListView) bindings[1]
                , (View) bindings[6]
                , (SafeSmartRefreshLayout) bindings[7]
                , (RelativeLayout) bindings[2]
                , (LinearLayout) bindings[9]
                , (TagFlowLayout) bindings[5]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (TextView) bindings[4]
        );

        // The list view is now held in a field, so its mapping tag is no longer needed.
        this.novelListView.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.setRootTag(root);
        // Sets the flags to 0x2 and requests a rebind, so the first pass calls bindNovelList even
        // if no list has been set yet.
        invalidateAll();
    }


}
