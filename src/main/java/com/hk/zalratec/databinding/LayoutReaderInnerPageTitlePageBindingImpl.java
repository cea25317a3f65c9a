/*
 * Resolves the twenty-eight named views of a LinearLayout-rooted layout in one pass. The public
 * constructor asks mapBindings for a twenty-nine-slot array keyed by the id table. The private
 * constructor casts slots 1 to 28 to the parent's field types and keeps slot 0 as the root.
 * Construction then tags the root with this binding and marks it dirty. Later passes do no view
 * work, since nothing is bound; executeBindings only clears the flag.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.R;

/**
 * View lookup for LayoutReaderInnerPageTitlePageBinding; the layout has no binding expressions.
 */
public class LayoutReaderInnerPageTitlePageBindingImpl extends LayoutReaderInnerPageTitlePageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id's index is its argument position in the parent constructor; R.id.rv_comment maps to
    // 5, so bindings[5] is cast to RecyclerView and stored in rvComment. Adding a view means a new
    // index here, a larger count in the constructor and a new parameter in the parent.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_listen, 1);
    sViewsWithIds.put(R.id.tv_exit, 2);
    sViewsWithIds.put(R.id.tv_desc, 3);
    sViewsWithIds.put(R.id.rv_tag, 4);
    sViewsWithIds.put(R.id.rv_comment, 5);
    sViewsWithIds.put(R.id.sl_swipe_tip, 6);
    sViewsWithIds.put(R.id.iv_swipe_tip, 7);
    sViewsWithIds.put(R.id.tv_swipe_tip, 8);
    sViewsWithIds.put(R.id.tv_intro_title, 9);
    sViewsWithIds.put(R.id.tv_comment_title, 10);
    sViewsWithIds.put(R.id.tv_name, 11);
    sViewsWithIds.put(R.id.tv_profile, 12);
    sViewsWithIds.put(R.id.tv_popularity, 13);
    sViewsWithIds.put(R.id.tv_popularity_unit, 14);
    sViewsWithIds.put(R.id.tv_popularity_label, 15);
    sViewsWithIds.put(R.id.tv_score, 16);
    sViewsWithIds.put(R.id.tv_score_unit, 17);
    sViewsWithIds.put(R.id.tv_score_label, 18);
    sViewsWithIds.put(R.id.tv_word_count, 19);
    sViewsWithIds.put(R.id.tv_word_count_unit, 20);
    sViewsWithIds.put(R.id.tv_word_count_label, 21);
    sViewsWithIds.put(R.id.tv_more_comment, 22);
    sViewsWithIds.put(R.id.iv_cover, 23);
    sViewsWithIds.put(R.id.cl_popularity, 24);
    sViewsWithIds.put(R.id.cl_score, 25);
    sViewsWithIds.put(R.id.cl_word_count, 26);
    sViewsWithIds.put(R.id.ll_rating, 27);
    sViewsWithIds.put(R.id.ll_notify, 28);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public LayoutReaderInnerPageTitlePageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 29 is one root slot plus the 28 table entries, whose highest index is 28; a table index at
    // or above the count would not fit the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }

  private LayoutReaderInnerPageTitlePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view whose type in the layout differs from its cast, for example slot 3 not being an
    // ExpandableTextView, throws ClassCastException here, before any field is set.
    super(bindingComponent, root, 0
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[1]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[2]
        , (app.widget.ExpandableTextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.dalreto.base.ui.widget.shape.ShapeLinearLayout) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.ImageView) bindings[23]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
        , (android.widget.LinearLayout) bindings[27]
        , (android.widget.LinearLayout) bindings[28]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's layout tag after the root is taken, as mapBindings has finished using it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The flag is read under the same lock that invalidateAll and executeBindings hold when they
    // write it, so a pending state set on one thread is seen on another.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
