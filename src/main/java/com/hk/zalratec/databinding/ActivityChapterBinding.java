/*
 * Stores final references to a large set of views for one screen: frames, image views, layouts, a
 * toolbar, text fields and several library or app widget types. Since the class is abstract with a
 * protected constructor, a subclass must supply all 39 views. The constructor hands the first
 * three arguments to ViewDataBinding and then stores the views. Nothing here reads, changes or
 * listens to the views.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityChapterBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The non-null contract is for callers only; the constructor performs no null check, so a
     * subclass that passes null breaks it silently.
     */
    @NonNull
    public final android.widget.FrameLayout frameContainer;
    @NonNull
    public final android.widget.RelativeLayout relativeTop;
    /**
     * imageBack, imageSearch, imageShare, imageMore, imageClose, imageCover, imageTag, imageArrow
     * and imageBadge are nine fields that all share the ImageView type. The compiler cannot catch
     * two of them passed in the wrong order, so the parameter order must match the order the
     * subclass uses.
     */
    @NonNull
    public final android.widget.ImageView imageBack;
    @NonNull
    public final android.widget.ImageView imageSearch;
    @NonNull
    public final android.widget.ImageView imageShare;
    @NonNull
    public final android.widget.ImageView imageMore;
    @NonNull
    public final android.widget.ImageView imageClose;
    @NonNull
    public final android.widget.ImageView imageCover;
    /**
     * A separate field from imageCover. Its Material ShapeableImageView type lets callers use
     * shape methods without a cast, and it also means the argument must be that type, not a plain
     * ImageView.
     */
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView coverImage;
    @NonNull
    public final android.widget.ImageView imageTag;
    @NonNull
    public final android.widget.LinearLayout layoutBottom;
    @NonNull
    public final android.widget.LinearLayout layoutContent;
    @NonNull
    public final android.widget.LinearLayout layoutTop;
    @NonNull
    public final android.widget.LinearLayout layoutSide;
    /**
     * A Lottie LottieAnimationView. This class only keeps the reference; starting, stopping or
     * hiding the animation is up to code that uses the binding.
     */
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView animationLoading;
    @NonNull
    public final android.widget.RelativeLayout relativeFooter;
    @NonNull
    public final android.widget.RelativeLayout relativeHeader;
    @NonNull
    public final android.widget.LinearLayout layoutAction;
    @NonNull
    public final android.widget.LinearLayout layoutPrice;
    @NonNull
    public final android.widget.LinearLayout layoutRate;
    @NonNull
    public final android.widget.FrameLayout frameOverlay;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Typed as a plain View, so only View methods are available through this field without a cast.
     */
    @NonNull
    public final android.view.View dividerView;
    /**
     * Uses the app's own RecycleScrollView class, so the argument must be that class or a subclass
     * of it.
     */
    @NonNull
    public final com.hk.zalratec.widget.RecycleScrollView scrollRecycle;
    @NonNull
    public final android.widget.ImageView imageArrow;
    @NonNull
    public final android.widget.ImageView imageBadge;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * textTitle, textSubtitle, textAuthor, textTime, textCount, textStatus, textTag, textRating,
     * textNumber and textExtra are ten fields of the same TextView type, so the same ordering
     * hazard applies to them.
     */
    @NonNull
    public final android.widget.TextView textTitle;
    @NonNull
    public final android.widget.TextView textSubtitle;
    @NonNull
    public final android.widget.TextView textAuthor;
    @NonNull
    public final android.widget.TextView textTime;
    @NonNull
    public final android.widget.TextView textCount;
    @NonNull
    public final android.widget.TextView textStatus;
    /**
     * textDescription and textSummary are typed as CustomTextView from com.core.library, unlike
     * the other text fields. Switching either to a plain TextView means changing the field type
     * and the parameter type together.
     */
    @NonNull
    public final com.core.library.widget.CustomTextView textDescription;
    @NonNull
    public final android.widget.TextView textTag;
    @NonNull
    public final android.widget.TextView textRating;
    @NonNull
    public final android.widget.TextView textNumber;
    @NonNull
    public final com.core.library.widget.CustomTextView textSummary;
    @NonNull
    public final android.widget.TextView textExtra;
    /**
     * The parameters after _localFieldCount run in the same order as the fields. Reordering them
     * changes which view each field gets, for every subclass call.
     */
    protected ActivityChapterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frameContainer
        , android.widget.RelativeLayout relativeTop
        , android.widget.ImageView imageBack
        , android.widget.ImageView imageSearch
        , android.widget.ImageView imageShare
        , android.widget.ImageView imageMore
        , android.widget.ImageView imageClose
        , android.widget.ImageView imageCover
        , com.google.android.material.imageview.ShapeableImageView coverImage
        , android.widget.ImageView imageTag
        , android.widget.LinearLayout layoutBottom
        , android.widget.LinearLayout layoutContent
        , android.widget.LinearLayout layoutTop
        , android.widget.LinearLayout layoutSide
        , com.airbnb.lottie.LottieAnimationView animationLoading
        , android.widget.RelativeLayout relativeFooter
        , android.widget.RelativeLayout relativeHeader
        , android.widget.LinearLayout layoutAction
        , android.widget.LinearLayout layoutPrice
        , android.widget.LinearLayout layoutRate
        , android.widget.FrameLayout frameOverlay
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.view.View dividerView
        , com.hk.zalratec.widget.RecycleScrollView scrollRecycle
        , android.widget.ImageView imageArrow
        , android.widget.ImageView imageBadge
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView textTitle
        , android.widget.TextView textSubtitle
        , android.widget.TextView textAuthor
        , android.widget.TextView textTime
        , android.widget.TextView textCount
        , android.widget.TextView textStatus
        , com.core.library.widget.CustomTextView textDescription
        , android.widget.TextView textTag
        , android.widget.TextView textRating
        , android.widget.TextView textNumber
        , com.core.library.widget.CustomTextView textSummary
        , android.widget.TextView textExtra
    ) {
        // Must run first, as Java requires. It passes on the root view and the number of
        // observable local fields the binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is final, so this block is its one assignment, and the view set cannot change
        // after construction.
        this.frameContainer = frameContainer;
        this.relativeTop = relativeTop;
        this.imageBack = imageBack;
        this.imageSearch = imageSearch;
        this.imageShare = imageShare;
        this.imageMore = imageMore;
        this.imageClose = imageClose;
        this.imageCover = imageCover;
        this.coverImage = coverImage;
        this.imageTag = imageTag;
        this.layoutBottom = layoutBottom;
        this.layoutContent = layoutContent;
        this.layoutTop = layoutTop;
        this.layoutSide = layoutSide;
        this.animationLoading = animationLoading;
        this.relativeFooter = relativeFooter;
        this.relativeHeader = relativeHeader;
        this.layoutAction = layoutAction;
        this.layoutPrice = layoutPrice;
        this.layoutRate = layoutRate;
        this.frameOverlay = frameOverlay;
        this.recyclerView = recyclerView;
        this.dividerView = dividerView;
        this.scrollRecycle = scrollRecycle;
        this.imageArrow = imageArrow;
        this.imageBadge = imageBadge;
        this.toolbar = toolbar;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.textAuthor = textAuthor;
        this.textTime = textTime;
        this.textCount = textCount;
        this.textStatus = textStatus;
        this.textDescription = textDescription;
        this.textTag = textTag;
        this.textRating = textRating;
        this.textNumber = textNumber;
        this.textSummary = textSummary;
        this.textExtra = textExtra;
    }
}
