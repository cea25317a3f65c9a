package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of delegate_listen, looked up once by the generated subclass.
 */
public abstract class DelegateListenBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvVoiceType;

  @NonNull
  public final android.widget.TextView tvBookChapter;

  @NonNull
  public final android.widget.TextView tvSpeed;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRecommend;

  protected DelegateListenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvVoiceType,
      android.widget.TextView tvBookChapter,
      android.widget.TextView tvSpeed,
      androidx.recyclerview.widget.RecyclerView rvRecommend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvVoiceType = tvVoiceType;
    this.tvBookChapter = tvBookChapter;
    this.tvSpeed = tvSpeed;
    this.rvRecommend = rvRecommend;
  }
}
