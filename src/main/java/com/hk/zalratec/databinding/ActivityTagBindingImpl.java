/*
 * Binds a layout that declares no variables. The public constructor calls mapBindings, which walks
 * the root view and fills a 14-slot array: sViewsWithIds gives the slot for each view ID, and slot
 * 0 holds the root. The private constructor casts the slots to the types ActivityTagBinding
 * expects. The remaining methods keep one dirty bit, so the binding can report whether a rebind is
 * pending. executeBindings only clears that bit and never sets a view value.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.R;

public class ActivityTagBindingImpl extends ActivityTagBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each put maps a view ID to a slot in the bindings array. Slots must be unique, lie
        // between 1 and 13 (below the 14 passed to mapBindings), and agree with the cast applied
        // to that slot in the private constructor.
        sViewsWithIds.put(R.id.magic_indicator, 1);
        sViewsWithIds.put(R.id.main_pager, 2);
    sViewsWithIds.put(R.id.ll_default, 3);
    sViewsWithIds.put(R.id.rv_novels, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.tag_popularity, 6);
    sViewsWithIds.put(R.id.tag_fonts, 7);
    sViewsWithIds.put(R.id.tag_status, 8);
    sViewsWithIds.put(R.id.tag_third_category, 9);
    sViewsWithIds.put(R.id.iv_back, 10);
    sViewsWithIds.put(R.id.refresh_layout, 11);
    sViewsWithIds.put(R.id.filter_group, 12);
    sViewsWithIds.put(R.id.bt_retry, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 is the array size: the root in slot 0 plus the 13 mapped views. Adding a view
        // means raising it and adding a put above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ActivityTagBinding's parameter order, not slot order, which is why slot
        // 2 is passed before slot 1. The 0 means no observable objects are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.hk.zalratec.widget.NoAnimViewPager) bindings[2]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (com.hk.zalratec.widget.TagGroup) bindings[6]
        , (com.hk.zalratec.widget.TagGroup) bindings[7]
        , (com.hk.zalratec.widget.TagGroup) bindings[8]
        , (com.hk.zalratec.widget.TagGroup) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[11]
        , (android.widget.RadioGroup) bindings[12]
        , (android.view.View) bindings[13]
            );
        // Slot 0 is the root and is cast to LinearLayout, so the layout's top element must be one,
        // or this cast throws ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag the layout put on the root for binding lookup, which leaves the
        // view's tag free for other code.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs last, after every field is set, so the first scheduled rebind sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking on this keeps the flag write from racing with executeBindings, which reads and
        // clears the same field under the same lock.
        synchronized(this) {
                // Bit 0x1 is the only flag this binding has, the invalidate-all bit, so assigning
                // it (not OR-ing) marks everything dirty.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now, so several invalidations before
        // the next frame lead to one rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a requested rebind has not run yet. The lock guarantees the
            // read sees the latest write from another thread.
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

    /**
     * With zero observable fields registered, no change event can arrive that needs a rebind, so
     * this always reports false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no views to update, so a rebind consists only of clearing the flags. After
        // this runs, hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
