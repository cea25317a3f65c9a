package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of item_search_recommend_novel, looked up once by the generated subclass.
 */
public abstract class ItemSearchRecommendNovelBinding extends ViewDataBinding {
  protected ItemSearchRecommendNovelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
