/*
 * Binds a chapter list item that has one variable, chapter, whose ChapterList value is passed to
 * ChapterActivity.bindNovelChapter along with the list's ListView. setChapter stores the value,
 * registers for its change events as observable field 0, and schedules a rebind. A later
 * whole-object change arrives through onFieldChange and sets the same dirty bit. executeBindings
 * takes a snapshot of the flags, clears them, and calls bindNovelChapter whenever either the
 * chapter bit or the invalidate-all bit was set.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.R;
import com.hk.zalratec.module.novel.ChapterActivity;

public class ChapterListItemBindingImpl extends ChapterListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 has no ID entry here. The ListView in that slot is found through its binding
        // marker tag instead, which is why the constructor clears that tag.
        sViewsWithIds.put(R.id.chapter_list_item_bar, 2);
        sViewsWithIds.put(R.id.header_cover, 3);
        sViewsWithIds.put(R.id.chapter_list_item_title, 4);
        sViewsWithIds.put(R.id.empty_view, 5);
        sViewsWithIds.put(R.id.info_layout, 6);
        sViewsWithIds.put(R.id.text_sort, 7);
        sViewsWithIds.put(R.id.text_cache, 8);
        sViewsWithIds.put(R.id.text_desc, 9);
        sViewsWithIds.put(R.id.text_remove, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ChapterListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root in slot 0, the ListView in slot 1, and the nine ID'd views in slots 2
        // to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ChapterListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, local field 0, which setChapter uses for the chapter
        // object. The remaining arguments follow the parent's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ListView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        // chapterListView is the view executeBindings feeds. Clearing its marker tag after lookup
        // leaves the tag free for other code.
        this.chapterListView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; the chapter bit 0x1 is set separately by
                // setChapter. executeBindings masks with 0x3, so either bit triggers the bind.
                mDirtyFlags = 0x2L;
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
        // 2 is the id of the "chapter" variable
        if (2 == variableId) {
            // A value of another type throws ClassCastException here; null passes the cast and
            // clears the chapter.
            setChapter((com.hk.draberex.bean.ChapterList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChapter(@Nullable com.hk.draberex.bean.ChapterList Chapter) {
        // Moves the change listener for local field 0 to the new object, so the previous chapter
        // can no longer trigger rebinds of this item.
        updateRegistration(0, Chapter);
        this.chapterList = Chapter;
        synchronized(this) {
            // The bit is OR-ed in, so an invalidate-all (0x2) that is still pending stays set
            // alongside the chapter bit.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 2 changed. This is separate from updating
        // the views.
        notifyPropertyChanged(2);
        // Schedules executeBindings rather than running it now, so several setChapter calls before
        // a frame collapse into one bindNovelChapter call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered, so any other id means nothing this binding depends on
        // changed, and false is returned.
        switch (localFieldId) {
            case 0 :
                return onChangeChapterList((com.hk.draberex.bean.ChapterList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChapterList(com.hk.draberex.bean.ChapterList ChapterList, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Setting the chapter bit here, and returning true, is what lets a change
                    // inside the current ChapterList lead to a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, and the view work runs outside it.
            // A change that lands mid-bind sets a new bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the value checked and the value passed to bindNovelChapter
        // are the same even if setChapter runs meanwhile.
        com.hk.draberex.bean.ChapterList chapterList = this.chapterList;
        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so
        // bindNovelChapter runs with chapterList possibly null. After setChapter they are 0x1, and
        // 0x1 & 0x3 = 0x1, so it runs again with the new value.
        if ((dirtyFlags & 0x3L) != 0) {
                ChapterActivity.bindNovelChapter(this.chapterListView, chapterList);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chapter
        flag 1 (0x2L): null
    flag mapping end*/
}
