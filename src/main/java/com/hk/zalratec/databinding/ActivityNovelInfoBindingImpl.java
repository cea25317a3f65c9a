/*
 * Finds the LinearLayout root and 33 id-tagged views of the novel info screen in one walk of the
 * inflated tree, then passes them to the ActivityNovelInfoBinding constructor. The static id table
 * gives each view its slot in the bindings array. The private constructor casts each slot to the
 * field type the base class expects, so the table and the cast list must stay in the same order.
 * The layout declares no variables, so the dirty flag only records whether the single, empty
 * binding pass has run: invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * reads it.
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
 * View lookup for ActivityNovelInfoBinding; the layout has no binding expressions.
 */
public class ActivityNovelInfoBindingImpl extends ActivityNovelInfoBinding {
  /**
   * Null because the layout has no included layouts whose bindings must be built alongside this
   * one.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills; slot 0 is reserved for the
   * root, so ids start at 1.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_novel_header, 1);
    sViewsWithIds.put(R.id.tv_default_page_reloading, 2);
    sViewsWithIds.put(R.id.ll_join_bookshelf, 3);
    sViewsWithIds.put(R.id.ll_download, 4);
    sViewsWithIds.put(R.id.tv_read, 5);
    sViewsWithIds.put(R.id.layout_default_page, 6);
    sViewsWithIds.put(R.id.tv_join_bookshelf, 7);
    sViewsWithIds.put(R.id.iv_join_bookshelf, 8);
    sViewsWithIds.put(R.id.ll_content, 9);
    sViewsWithIds.put(R.id.tv_title, 10);
    sViewsWithIds.put(R.id.tv_novel_name, 11);
    sViewsWithIds.put(R.id.tv_novel_desc, 12);
    sViewsWithIds.put(R.id.iv_novel_cover, 13);
    sViewsWithIds.put(R.id.tv_score, 14);
    sViewsWithIds.put(R.id.ll_score, 15);
    sViewsWithIds.put(R.id.ll_popularity, 16);
    sViewsWithIds.put(R.id.view_divider, 17);
    sViewsWithIds.put(R.id.tv_popularity, 18);
    sViewsWithIds.put(R.id.tv_popularity_unit, 19);
    sViewsWithIds.put(R.id.iv_novel_bg, 20);
    sViewsWithIds.put(R.id.iv_back, 21);
    sViewsWithIds.put(R.id.toolbar_back, 22);
    sViewsWithIds.put(R.id.iv_back_default, 23);
    sViewsWithIds.put(R.id.iv_share, 24);
    sViewsWithIds.put(R.id.toolbar_share, 25);
    sViewsWithIds.put(R.id.tv_progress, 26);
    sViewsWithIds.put(R.id.iv_download, 27);
    sViewsWithIds.put(R.id.tv_download, 28);
    sViewsWithIds.put(R.id.scroll_view, 29);
    sViewsWithIds.put(R.id.toolbar_layout, 30);
    sViewsWithIds.put(R.id.rv_novel_info, 31);
    sViewsWithIds.put(R.id.ad_loading_view, 32);
    // The highest slot is 33, which is why the constructor asks mapBindings for 34 entries.
    sViewsWithIds.put(R.id.rl_ad_loading, 33);
  }

  /**
   * The root LinearLayout from slot 0; it is private and used here only to clear its tag.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts at -1, with every bit set, so hasPendingBindings is true until the first
   * executeBindings; 0x1 is the only value the methods below set.
   */
  private long mDirtyFlags = -1;

  public ActivityNovelInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size must be one more than the highest slot in sViewsWithIds: the root at 0 plus
    // slots 1 to 33 gives 34.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
  }

  private ActivityNovelInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The cast order must follow sViewsWithIds. For example, slot 1 is cl_novel_header cast to
    // ConstraintLayout and slot 29 is scroll_view cast to RecycleScrollView; a mismatch throws
    // ClassCastException here. The 0 tells ViewDataBinding there are no observed fields.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[16]
        , (android.view.View) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[21]
        , (android.view.View) bindings[22]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[24]
        , (android.view.View) bindings[25]
        , (android.widget.TextView) bindings[26]
        , (android.widget.ImageView) bindings[27]
        , (android.widget.TextView) bindings[28]
        , (com.hk.zalratec.widget.RecycleScrollView) bindings[29]
        , (android.widget.FrameLayout) bindings[30]
        , (androidx.recyclerview.widget.RecyclerView) bindings[31]
        , (com.hk.zalratec.widget.LoadingView) bindings[32]
        , (android.widget.RelativeLayout) bindings[33]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that let mapBindings recognise the root, before this binding attaches itself
    // to the view.
    this.mboundView0.setTag(null);
    // Stores this binding on the root so it can be found from the view later, for example through
    // DataBindingUtil.getBinding.
    setRootTag(root);
    // Marks the binding dirty and schedules its first, empty binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock guards the 64-bit flag, whose writes Java does not guarantee to be atomic, against
    // concurrent reads in hasPendingBindings and resets in executeBindings.
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings rather than running it now, so hasPendingBindings
    // stays true until that pass runs.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so every id is refused and false tells the caller nothing
    // was stored.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change can ever request a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is written to any view; resetting the flag is the whole pass, and afterwards
      // hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
}
