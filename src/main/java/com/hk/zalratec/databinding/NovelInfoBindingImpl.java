/*
 * Builds a BaseNovelInfoBinding from an inflated RelativeLayout tree and tracks one observable
 * NovelInfo. mapBindings gathers the root and thirteen id-tagged views into a 14-slot array. The
 * private constructor casts each slot and passes it, with a field count of 1, to the superclass,
 * which also holds the root reference. setVariable routes variable id 1 to setInfo. Change events
 * for local field 0 set bit 0 of the dirty flags, invalidateAll sets bit 1, and executeBindings
 * clears both.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.core.library.widget.CustomTextView;
import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.R;

public class NovelInfoBindingImpl extends BaseNovelInfoBinding {

    // Include Layouts
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    // Views Included with ID
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers start at 1 because slot 0 is the root. R.id.cover_image maps to 3, so
        // bindings[3] is cast to ImageView.
        sViewsWithIds.put(R.id.main_layout, 1);
        sViewsWithIds.put(R.id.card_layout, 2);
        sViewsWithIds.put(R.id.cover_image, 3);
        sViewsWithIds.put(R.id.add_image, 4);
        sViewsWithIds.put(R.id.middle_layout, 5);
        sViewsWithIds.put(R.id.name_text, 6);
        sViewsWithIds.put(R.id.access_text, 7);
        sViewsWithIds.put(R.id.read_text, 8);
        sViewsWithIds.put(R.id.girl_text, 9);
        sViewsWithIds.put(R.id.views_text, 10);
        sViewsWithIds.put(R.id.subcribe_text, 11);
        sViewsWithIds.put(R.id.old_text, 12);
        sViewsWithIds.put(R.id.words_text, 13);
    }
    /**
     * Bit 0 marks a change reported by the NovelInfo and bit 1 a full invalidation. The initial -1
     * sets every bit, so a rebind is pending from construction.
     */
    private long mDirtyFlags = -1;

    public NovelInfoBindingImpl(
        @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus thirteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private NovelInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, which gives ViewDataBinding one listener slot, index 0,
        // for the NovelInfo.
        super(bindingComponent, root, 1
            , (CardView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (CustomTextView) bindings[12]
            , (TextView) bindings[13]
            , (CustomTextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (View) bindings[1]
            );
        // rootLayout is the superclass field filled from bindings[0]; its mapping tag is cleared
        // here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 alone and drops any pending bit 0, since a full rebind covers a field
                // change.
                mDirtyFlags = 2;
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
            // Only id 1 is accepted; a value of another type under id 1 throws ClassCastException
            // at the cast. Any other id returns false.
            if (1 == variableId) {
                setInfo((NovelInfo) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setInfo(@Nullable NovelInfo Info) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the listener slot, and only slot 0, the NovelInfo, exists.
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((NovelInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfo(NovelInfo Info, int fieldId) {
        // fieldId 0 means the whole object changed. Any other property id returns false and marks
        // nothing dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes ViewDataBinding schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears both bits without reading them; no view is updated from the NovelInfo here.
            mDirtyFlags = 0;
        }
    }
}
