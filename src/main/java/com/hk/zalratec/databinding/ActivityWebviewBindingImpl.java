/*
 * Concrete binding for the web-view layout: it locates its eight views once, through a static id
 * table and mapBindings, and binds no variables. The private constructor casts each array slot and
 * forwards it to ActivityWebviewBinding, then clears view tags and schedules a first pass.
 * dirtyFlags records pending work: invalidateAll sets it to 1 and requests a rebind,
 * executeBindings resets it to 0, and hasPendingBindings reports whether it is non-zero.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.R;
import com.hk.zalratec.widget.ReaderWebView;

public class ActivityWebviewBindingImpl extends ActivityWebviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 2 to 7; slots 0 and 1 hold the root FrameLayout and the inner
        // LinearLayout, which the constructor reads directly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.rl_default_page, 3);
        sViewsWithIds.put(R.id.iv_default_page, 4);
        sViewsWithIds.put(R.id.tv_default_page_tip, 5);
        sViewsWithIds.put(R.id.tv_default_page_reloading, 6);
        sViewsWithIds.put(R.id.web_view, 7);
    }
    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;
    public ActivityWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size mapBindings fills, covering slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ProgressBar) bindings[2]
            , (RelativeLayout) bindings[3]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (ReaderWebView) bindings[7]
            );
        this.rootLayout = (LinearLayout) bindings[1];
        // Both container views have their tags cleared, and setRootTag then tags root with this
        // binding.
        this.rootLayout.setTag(null);
        this.rootFrameLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 so the first executeBindings pass is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            this.dirtyFlags = 0;
        }
    }
}
