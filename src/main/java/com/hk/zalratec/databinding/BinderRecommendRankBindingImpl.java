/*
 * Binds the ranking recommendation layout, whose root is an ExposureFrameLayout and which has
 * fifteen id-bearing views. mapBindings fills a sixteen-slot array, and the private constructor
 * casts the slots into the base class parameters. The root goes in as exposureLayout rather than
 * into a separate private field. With no variables or observed fields, invalidateAll only sets the
 * dirty flag and schedules a rebind, and executeBindings only clears it.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hk.zalratec.R;

public class BinderRecommendRankBindingImpl extends BinderRecommendRankBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 15 map view ids and slot 0 is the root, so mapBindings is given a size of 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.slide_layout, 1);
        sViewsWithIds.put(R.id.slide_tab_layout, 2);
        sViewsWithIds.put(R.id.im_more_category, 3);
        sViewsWithIds.put(R.id.group_category, 4);
        sViewsWithIds.put(R.id.radio_category_1, 5);
        sViewsWithIds.put(R.id.radio_category_2, 6);
        sViewsWithIds.put(R.id.radio_category_3, 7);
        sViewsWithIds.put(R.id.tv_more_rank, 8);
        sViewsWithIds.put(R.id.ad_layout, 9);
        sViewsWithIds.put(R.id.rv_novel, 10);
    sViewsWithIds.put(R.id.root_view, 11);
    sViewsWithIds.put(R.id.rb_rank1, 12);
    sViewsWithIds.put(R.id.rb_rank2, 13);
    sViewsWithIds.put(R.id.rb_rank3, 14);
    sViewsWithIds.put(R.id.rcy_novel, 15);
    }
    /**
     * Starts with every bit set so the binding counts as pending from creation.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BinderRecommendRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludedLayouts, sViewsWithIds));
    }
    private BinderRecommendRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as exposureLayout, so the layout's root must be an
        // ExposureFrameLayout. Slot 4 is passed twice, so radioGroupCategory and groupCategory
        // refer to the same RadioGroup. Slot 11 (root_view) fills rootView and is a view inside
        // the layout, not the root itself.
        super(bindingComponent, root, 0
            , (com.hk.draberex.view.DisableHorizontalFrameLayout) bindings[9]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (com.hk.zalratec.module.recommend.tab.widget.ExposureFrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.hk.draberex.view.DisableHorizontalFrameLayout) bindings[1]
            , (com.hk.zalratec.widget.SlideTabTagLayout) bindings[2]
            , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[8]
        , (android.view.View) bindings[11]
        , (android.widget.RadioGroup) bindings[4]
        , (android.widget.RadioButton) bindings[12]
        , (android.widget.RadioButton) bindings[13]
        , (android.widget.RadioButton) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            );
        // The root's tag is cleared through exposureLayout because that field holds slot 0.
        // setRootTag then attaches this binding to the root view.
        this.exposureLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks pending work for hasPendingBindings.
                mDirtyFlags = 0x1L;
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
        // Returns true for any id and stores nothing, since the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind, since no binding expression updates any of the
        // views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
