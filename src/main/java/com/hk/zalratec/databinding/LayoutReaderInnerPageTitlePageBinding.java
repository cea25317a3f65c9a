/*
 * Keeps twenty-eight views of a LinearLayout-rooted layout as public final fields, each set once
 * in the constructor from an argument the subclass takes out of its lookup array. The fields
 * include two RecyclerView lists, an ExpandableTextView, and ShapeTextView and ShapeLinearLayout
 * instances. They also include three ConstraintLayout and two LinearLayout containers, two
 * ImageView instances and fifteen plain TextView instances. No values are bound through this
 * class.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of layout_reader_inner_page_title_page, looked up once by the generated subclass.
 */
public abstract class LayoutReaderInnerPageTitlePageBinding extends ViewDataBinding {
  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvListen;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeTextView tvExit;

  /**
   * Typed as ExpandableTextView, so the subclass's cast of bindings[3] throws ClassCastException
   * if the view with R.id.tv_desc is of another type.
   */
  @NonNull
  public final app.widget.ExpandableTextView tvDesc;

  /**
   * rvTag and rvComment are separate RecyclerView fields from slots 4 and 5; each shows no items
   * until it has its own adapter and layout manager.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTag;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvComment;

  @NonNull
  public final com.dalreto.base.ui.widget.shape.ShapeLinearLayout slSwipeTip;

  @NonNull
  public final android.widget.ImageView ivSwipeTip;

  @NonNull
  public final android.widget.TextView tvSwipeTip;

  @NonNull
  public final android.widget.TextView tvIntroTitle;

  @NonNull
  public final android.widget.TextView tvCommentTitle;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvProfile;

  /**
   * The value, unit and label text views come in groups of three for popularity, score and word
   * count, at slots 13 to 15, 16 to 18 and 19 to 21, with clPopularity, clScore and clWordCount at
   * slots 24 to 26.
   */
  @NonNull
  public final android.widget.TextView tvPopularity;

  @NonNull
  public final android.widget.TextView tvPopularityUnit;

  @NonNull
  public final android.widget.TextView tvPopularityLabel;

  @NonNull
  public final android.widget.TextView tvScore;

  @NonNull
  public final android.widget.TextView tvScoreUnit;

  @NonNull
  public final android.widget.TextView tvScoreLabel;

  @NonNull
  public final android.widget.TextView tvWordCount;

  @NonNull
  public final android.widget.TextView tvWordCountUnit;

  @NonNull
  public final android.widget.TextView tvWordCountLabel;

  @NonNull
  public final android.widget.TextView tvMoreComment;

  /**
   * Taken from slot 23, after the text views, not beside ivSwipeTip at slot 7; the slot follows
   * the id table, not the field type.
   */
  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clPopularity;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clScore;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clWordCount;

  @NonNull
  public final android.widget.LinearLayout llRating;

  @NonNull
  public final android.widget.LinearLayout llNotify;

  /**
   * Parameter order is the slot order: the subclass passes bindings[1] to bindings[28]
   * positionally, so the many neighbouring TextView parameters can be swapped without any compile
   * error, putting a view in the wrong field.
   */
  protected LayoutReaderInnerPageTitlePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvListen,
      com.dalreto.base.ui.widget.shape.ShapeTextView tvExit,
      app.widget.ExpandableTextView tvDesc,
      androidx.recyclerview.widget.RecyclerView rvTag,
      androidx.recyclerview.widget.RecyclerView rvComment,
      com.dalreto.base.ui.widget.shape.ShapeLinearLayout slSwipeTip,
      android.widget.ImageView ivSwipeTip,
      android.widget.TextView tvSwipeTip,
      android.widget.TextView tvIntroTitle,
      android.widget.TextView tvCommentTitle,
      android.widget.TextView tvName,
      android.widget.TextView tvProfile,
      android.widget.TextView tvPopularity,
      android.widget.TextView tvPopularityUnit,
      android.widget.TextView tvPopularityLabel,
      android.widget.TextView tvScore,
      android.widget.TextView tvScoreUnit,
      android.widget.TextView tvScoreLabel,
      android.widget.TextView tvWordCount,
      android.widget.TextView tvWordCountUnit,
      android.widget.TextView tvWordCountLabel,
      android.widget.TextView tvMoreComment,
      android.widget.ImageView ivCover,
      androidx.constraintlayout.widget.ConstraintLayout clPopularity,
      androidx.constraintlayout.widget.ConstraintLayout clScore,
      androidx.constraintlayout.widget.ConstraintLayout clWordCount,
      android.widget.LinearLayout llRating,
      android.widget.LinearLayout llNotify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvListen = tvListen;
    this.tvExit = tvExit;
    this.tvDesc = tvDesc;
    this.rvTag = rvTag;
    this.rvComment = rvComment;
    this.slSwipeTip = slSwipeTip;
    this.ivSwipeTip = ivSwipeTip;
    this.tvSwipeTip = tvSwipeTip;
    this.tvIntroTitle = tvIntroTitle;
    this.tvCommentTitle = tvCommentTitle;
    this.tvName = tvName;
    this.tvProfile = tvProfile;
    this.tvPopularity = tvPopularity;
    this.tvPopularityUnit = tvPopularityUnit;
    this.tvPopularityLabel = tvPopularityLabel;
    this.tvScore = tvScore;
    this.tvScoreUnit = tvScoreUnit;
    this.tvScoreLabel = tvScoreLabel;
    this.tvWordCount = tvWordCount;
    this.tvWordCountUnit = tvWordCountUnit;
    this.tvWordCountLabel = tvWordCountLabel;
    this.tvMoreComment = tvMoreComment;
    this.ivCover = ivCover;
    this.clPopularity = clPopularity;
    this.clScore = clScore;
    this.clWordCount = clWordCount;
    this.llRating = llRating;
    this.llNotify = llNotify;
  }
}
