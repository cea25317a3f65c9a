/*
 * Gathers twenty-nine views of one layout into final fields: twenty-two TextViews, a
 * StarRatingBar, two ImageViews, two ConstraintLayouts and two LinearLayouts. The subclass finds
 * them all in one tree walk and passes them to the constructor in slot order. The fields never
 * change after construction, and no data is bound through them by this binding.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of binder_novel_comment, looked up once by the generated subclass.
 */
public abstract class BinderNovelCommentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView contentView;

  @NonNull
  public final android.widget.TextView createTimeView;

  /**
   * A project widget rather than a platform RatingBar; the subclass casts slot 3 to StarRatingBar,
   * so the layout must use that class under rating_bar.
   */
  @NonNull
  public final com.hk.zalratec.widget.StarRatingBar ratingBar;

  /**
   * Typed as a TextView; slot 4 is cast to it, so a different widget under this id breaks the cast
   * at construction.
   */
  @NonNull
  public final android.widget.TextView slSwipeTip;

  @NonNull
  public final android.widget.ImageView ivSwipeTip;

  @NonNull
  public final android.widget.TextView tvExit;

  @NonNull
  public final android.widget.TextView tvListen;

  @NonNull
  public final android.widget.TextView tvIntroTitle;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvCommentTitle;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvProfile;

  @NonNull
  public final android.widget.TextView tvPopularity;

  /**
   * A separate view from slSwipeTip; the two come from distinct ids, in slots 14 and 4.
   */
  @NonNull
  public final android.widget.TextView tvSwipeTip;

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
  public final android.widget.ImageView ivCover;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clPopularity;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clScore;

  /**
   * Unlike clPopularity and clScore, which are ConstraintLayouts, this field is a TextView; slot
   * 26 is cast to TextView, so the layout's cl_word_count view must be one.
   */
  @NonNull
  public final android.widget.TextView clWordCount;

  /**
   * llRating and llNotify are the only LinearLayout fields; neither is the root, which the
   * subclass keeps privately.
   */
  @NonNull
  public final android.widget.LinearLayout llRating;

  @NonNull
  public final android.widget.TextView tvMoreComment;

  @NonNull
  public final android.widget.LinearLayout llNotify;

  /**
   * Twenty-nine view parameters follow the three base arguments, in the exact order of slots 1 to
   * 29 in the subclass. Adding or moving a view means changing this signature, the field list and
   * the subclass's casts together.
   */
  protected BinderNovelCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView contentView,
      android.widget.TextView createTimeView,
      com.hk.zalratec.widget.StarRatingBar ratingBar,
      android.widget.TextView slSwipeTip,
      android.widget.ImageView ivSwipeTip,
      android.widget.TextView tvExit,
      android.widget.TextView tvListen,
      android.widget.TextView tvIntroTitle,
      android.widget.TextView tvDesc,
      android.widget.TextView tvCommentTitle,
      android.widget.TextView tvName,
      android.widget.TextView tvProfile,
      android.widget.TextView tvPopularity,
      android.widget.TextView tvSwipeTip,
      android.widget.TextView tvPopularityUnit,
      android.widget.TextView tvPopularityLabel,
      android.widget.TextView tvScore,
      android.widget.TextView tvScoreUnit,
      android.widget.TextView tvScoreLabel,
      android.widget.TextView tvWordCount,
      android.widget.TextView tvWordCountUnit,
      android.widget.TextView tvWordCountLabel,
      android.widget.ImageView ivCover,
      androidx.constraintlayout.widget.ConstraintLayout clPopularity,
      androidx.constraintlayout.widget.ConstraintLayout clScore,
      android.widget.TextView clWordCount,
      android.widget.LinearLayout llRating,
      android.widget.TextView tvMoreComment,
      android.widget.LinearLayout llNotify) {
    // Only the root and the observer count go to ViewDataBinding; the child views are held solely
    // in these fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.createTimeView = createTimeView;
    this.ratingBar = ratingBar;
    this.slSwipeTip = slSwipeTip;
    this.ivSwipeTip = ivSwipeTip;
    this.tvExit = tvExit;
    this.tvListen = tvListen;
    this.tvIntroTitle = tvIntroTitle;
    this.tvDesc = tvDesc;
    this.tvCommentTitle = tvCommentTitle;
    this.tvName = tvName;
    this.tvProfile = tvProfile;
    this.tvPopularity = tvPopularity;
    this.tvSwipeTip = tvSwipeTip;
    this.tvPopularityUnit = tvPopularityUnit;
    this.tvPopularityLabel = tvPopularityLabel;
    this.tvScore = tvScore;
    this.tvScoreUnit = tvScoreUnit;
    this.tvScoreLabel = tvScoreLabel;
    this.tvWordCount = tvWordCount;
    this.tvWordCountUnit = tvWordCountUnit;
    this.tvWordCountLabel = tvWordCountLabel;
    this.ivCover = ivCover;
    this.clPopularity = clPopularity;
    this.clScore = clScore;
    this.clWordCount = clWordCount;
    this.llRating = llRating;
    this.tvMoreComment = tvMoreComment;
    this.llNotify = llNotify;
  }
}
