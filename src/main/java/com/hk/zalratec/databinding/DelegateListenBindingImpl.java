/*
 * Builds the listen panel binding by finding eighteen views by id in a nineteen-slot array from
 * mapBindings, with the root LinearLayout at slot 0. The view found under R.id.header is not used
 * directly. It is wrapped in a new LayoutListenHeaderBindingImpl so that header becomes a nested
 * binding. After the fields are set, the root is tagged with this binding and invalidateAll
 * requests a rebind. That rebind only clears mDirtyFlags, because the layout declares no variables
 * or expressions.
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
 * View lookup for DelegateListenBinding; the layout has no binding expressions.
 */
public class DelegateListenBindingImpl extends DelegateListenBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Ids take slots 1 to 18 in the same order as the constructor parameters. Each constructor
    // cast reads the slot number given here.
    sViewsWithIds = new SparseIntArray();
    // header is found by id like the others, since sIncludes is null and no include table is used.
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.im_cover, 2);
    sViewsWithIds.put(R.id.tv_book_name, 3);
    sViewsWithIds.put(R.id.tv_book_chapter, 4);
    sViewsWithIds.put(R.id.tv_voice_type, 5);
    sViewsWithIds.put(R.id.im_previous, 6);
    sViewsWithIds.put(R.id.im_play_pause, 7);
    sViewsWithIds.put(R.id.im_next, 8);
    sViewsWithIds.put(R.id.tv_join_bookshelf, 9);
    sViewsWithIds.put(R.id.tv_timing, 10);
    sViewsWithIds.put(R.id.tv_speed, 11);
    sViewsWithIds.put(R.id.tv_origin_text, 12);
    sViewsWithIds.put(R.id.tv_video_for_free, 13);
    sViewsWithIds.put(R.id.ad_native_view, 14);
    sViewsWithIds.put(R.id.ad_banner_view, 15);
    sViewsWithIds.put(R.id.vip_card, 16);
    sViewsWithIds.put(R.id.tv_recommend, 17);
    sViewsWithIds.put(R.id.rv_recommend, 18);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts at -1 so the binding reports pending work until the first executeBindings.
   */
  private long mDirtyFlags = -1;

  public DelegateListenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 is the root plus the eighteen mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private DelegateListenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is passed as a plain View to the header binding's own constructor. Slots 2 to 18 are
    // cast directly to their field types, and a mismatched view type under any of those ids would
    // throw here.
    super(bindingComponent, root, 0
        , new LayoutListenHeaderBindingImpl(bindingComponent, (View) bindings[1])
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (com.hk.zalratec.widget.AdNativeView) bindings[14]
        , (com.hk.zalratec.widget.AdNativeView) bindings[15]
        , (com.hk.zalratec.module.mine.VipCardView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (androidx.recyclerview.widget.RecyclerView) bindings[18]
        );
    // The root must be a LinearLayout for this cast to succeed.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's lookup tag. setRootTag then stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Requests the first rebind only after the nested header binding and every other field exist.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flag with 0x1 under the instance lock, then schedules the rebind through the
      // base class.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero value, including the initial -1, means a rebind is still due.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every variableId because this layout declares no variables.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, since the local field count is 0, so no change is reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only clears the flag. The header's own binding is not told to rebind here.
      mDirtyFlags = 0;
    }
  }
}
