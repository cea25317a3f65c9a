/*
 * Holds the twelve id'd views of its layout and also performs the lookup. The public constructor
 * has mapBindings fill a thirteen-slot array. The private one casts slots 1 to 12 and passes them
 * through this(...) to the protected constructor, which stores the fields; it then clears the
 * root's tag, registers the binding on the root and marks it dirty. Each binding pass only clears
 * the dirty flag, as there are no expressions.
 */
package com.hk.zalratec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.R;

/**
 * Views of item_novel as the list adapters bind them, in the older generated form (no Impl class):
 * the older mapper builds it with new ItemNovelBinding(component, view), and so does the app's.
 */
public class ItemNovelBinding extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers 1 to 12 follow the order of the protected constructor's parameters. Slot 0
    // stays for the root, hence 13 in the public constructor.
    sViewsWithIds.put(R.id.view_first_divider, 1);
    sViewsWithIds.put(R.id.iv_cover, 2);
    sViewsWithIds.put(R.id.tv_desc, 3);
    sViewsWithIds.put(R.id.tv_name, 4);
    sViewsWithIds.put(R.id.tv_author, 5);
    sViewsWithIds.put(R.id.tv_category, 6);
    sViewsWithIds.put(R.id.tv_completed, 7);
    sViewsWithIds.put(R.id.ll_item, 8);
    sViewsWithIds.put(R.id.v_divider, 9);
    sViewsWithIds.put(R.id.iv_novel_img, 10);
    sViewsWithIds.put(R.id.tv_status, 11);
    sViewsWithIds.put(R.id.root_layout, 12);
  }

  @NonNull
  public final android.view.View viewFirstDivider;

  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvAuthor;

  @NonNull
  public final android.widget.TextView tvCategory;

  @NonNull
  public final android.widget.TextView tvCompleted;

  @NonNull
  public final android.widget.LinearLayout llItem;

  @NonNull
  public final android.view.View vDivider;

  @NonNull
  public final android.widget.ImageView ivNovelImg;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.FrameLayout rootLayout;

  protected ItemNovelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View viewFirstDivider,
      android.widget.ImageView ivCover,
      android.widget.TextView tvDesc,
      android.widget.TextView tvName,
      android.widget.TextView tvAuthor,
      android.widget.TextView tvCategory,
      android.widget.TextView tvCompleted,
      android.widget.LinearLayout llItem,
      android.view.View vDivider,
      android.widget.ImageView ivNovelImg,
      android.widget.TextView tvStatus,
      android.widget.FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewFirstDivider = viewFirstDivider;
    this.ivCover = ivCover;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvAuthor = tvAuthor;
    this.tvCategory = tvCategory;
    this.tvCompleted = tvCompleted;
    this.llItem = llItem;
    this.vDivider = vDivider;
    this.ivNovelImg = ivNovelImg;
    this.tvStatus = tvStatus;
    this.rootLayout = rootLayout;
  }

  public ItemNovelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private ItemNovelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Chains to the protected constructor rather than super, so that constructor stores the
    // fields. Java runs this class's field initializers, mDirtyFlags among them, right after that
    // constructor's super call.
    this(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.view.View) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.FrameLayout) bindings[12]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x1 and schedules a rebind. Doing this last means
    // every field is set when the pass runs.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id and value; nothing is stored, since the class has no variable
    // fields.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing to 0 ends the pass; hasPendingBindings then returns false until invalidateAll
      // sets 0x1 again.
      mDirtyFlags = 0;
    }
  }

  /**
   * Its place after the methods does not matter: the initializer runs before any constructor body
   * here, and the value has the same bits as -1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
