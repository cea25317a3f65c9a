/*
 * Builds the settings binding: the public constructor has mapBindings collect nineteen entries,
 * the root at index 0 plus eighteen views found by id, and the private constructor casts indexes 1
 * to 18 into the inherited fields in order. After that, the class only tracks whether a rebind is
 * pending through mDirtyFlags, which invalidateAll sets to 1 and executeBindings resets to 0 under
 * this object's lock.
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
 * View lookup for ActivitySettingBinding; the layout has no binding expressions.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Values are array indexes, not view ids: tv_cache_size resolves into bindings[1], which
    // becomes tvCacheSize.
    sViewsWithIds.put(R.id.tv_cache_size, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_version_update, 3);
    sViewsWithIds.put(R.id.tv_privacy, 4);
    sViewsWithIds.put(R.id.tv_privacy_policy, 5);
    sViewsWithIds.put(R.id.ll_clean_cache, 6);
    // Slot 7 is read from the view with id tv_log_out, cast to LinearLayout and stored as
    // llLogout, so that view must be a LinearLayout.
    sViewsWithIds.put(R.id.tv_log_out, 7);
    sViewsWithIds.put(R.id.tv_close_account, 8);
    sViewsWithIds.put(R.id.tv_privacy_setting, 9);
    sViewsWithIds.put(R.id.tv_title, 10);
    sViewsWithIds.put(R.id.cb_auto_buy, 11);
    sViewsWithIds.put(R.id.tv_app_name, 12);
    sViewsWithIds.put(R.id.tv_slogan, 13);
    sViewsWithIds.put(R.id.tv_version, 14);
    sViewsWithIds.put(R.id.ll_douyin_gold, 15);
    sViewsWithIds.put(R.id.progress_bar, 16);
    sViewsWithIds.put(R.id.tv_progress, 17);
    // Slot 18, found under ll_download_progress, is cast to ProgressBar and stored as
    // llDownloadProgress.
    sViewsWithIds.put(R.id.ll_download_progress, 18);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 covers indexes 0 to 18, the last of the mapped slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (com.dalreto.base.ui.widget.shape.ShapeTextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.CheckBox) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.ProgressBar) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.ProgressBar) bindings[18]);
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
      // The -1 from the initializer and the 1 from invalidateAll both read as pending.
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
    // Returning false signals that variableId is not a variable of this layout.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no expressions, the pass does nothing beyond marking the binding clean.
      mDirtyFlags = 0;
    }
  }
}
