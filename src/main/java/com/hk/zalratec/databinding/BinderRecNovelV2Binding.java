package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a layout the mapper does not list, looked up once by the generated subclass.
 */
public abstract class BinderRecNovelV2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imBookCover;

  @NonNull
  public final android.widget.TextView tvBookName;

  @NonNull
  public final android.widget.TextView tvBookDesc;

  @NonNull
  public final android.widget.TextView tvScore;

  @NonNull
  public final android.widget.TextView tvFen;

  @NonNull
  public final android.widget.TextView tvScoreBg;

  @NonNull
  public final android.widget.TextView tvPopularity;

  protected BinderRecNovelV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imBookCover,
      android.widget.TextView tvBookName,
      android.widget.TextView tvBookDesc,
      android.widget.TextView tvScore,
      android.widget.TextView tvFen,
      android.widget.TextView tvScoreBg,
      android.widget.TextView tvPopularity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imBookCover = imBookCover;
    this.tvBookName = tvBookName;
    this.tvBookDesc = tvBookDesc;
    this.tvScore = tvScore;
    this.tvFen = tvFen;
    this.tvScoreBg = tvScoreBg;
    this.tvPopularity = tvPopularity;
  }
}
