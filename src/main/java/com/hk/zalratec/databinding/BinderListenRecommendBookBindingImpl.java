package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.R;

/**
 * View lookup for BinderListenRecommendBookBinding; the layout has no binding expressions.
 */
public class BinderListenRecommendBookBindingImpl extends BinderListenRecommendBookBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.im_cover, 1);
    sViewsWithIds.put(R.id.tv_book_name, 2);
    sViewsWithIds.put(R.id.header, 3);
    sViewsWithIds.put(R.id.tv_video_for_free, 4);
    sViewsWithIds.put(R.id.tv_origin_text, 5);
    sViewsWithIds.put(R.id.tv_voice_type, 6);
    sViewsWithIds.put(R.id.tv_timing, 7);
    sViewsWithIds.put(R.id.tv_speed, 8);
    sViewsWithIds.put(R.id.im_play_pause, 9);
    sViewsWithIds.put(R.id.im_previous, 10);
    sViewsWithIds.put(R.id.im_next, 11);
    sViewsWithIds.put(R.id.tv_join_bookshelf, 12);
    sViewsWithIds.put(R.id.vip_card, 13);
    sViewsWithIds.put(R.id.ad_native_view, 14);
    sViewsWithIds.put(R.id.tv_recommend, 15);
    sViewsWithIds.put(R.id.tv_book_chapter, 16);
    sViewsWithIds.put(R.id.ad_banner_view, 17);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public BinderListenRecommendBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private BinderListenRecommendBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.view.View) bindings[13]
        , (com.hk.zalratec.widget.page.PageView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (com.hk.zalratec.widget.AdBannerView) bindings[17]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
