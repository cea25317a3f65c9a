/*
 * Holds typed, final references to the views of a detail layout, so callers reach them without
 * looking them up by id. A subclass resolves each view from the inflated tree and passes it to the
 * protected constructor. That constructor forwards the binding component, root and observed-field
 * count to ViewDataBinding, then stores the views. The references never change after construction,
 * so code may keep them for the life of the binding.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hk.zalratec.widget.SafeSmartRefreshLayout;
import com.hk.zalratec.widget.TagGroup;

public abstract class BookDetailBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

   @NonNull
    public final Button actionButton;

   @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

   @NonNull
    public final CoordinatorLayout coordinatorLayout;

   @NonNull
    public final LinearLayout tagsLayout;

   @NonNull
    public final ImageView coverImage;

   @NonNull
    public final LinearLayout infoLayout;

   @NonNull
    public final SafeSmartRefreshLayout refreshLayout;

   @NonNull
    public final RecyclerView recyclerView;

   /**
    * Four TagGroup views are held in separate fields rather than a collection, so code that treats
    * them alike must name each one.
    */
   @NonNull
    public final TagGroup tagGroupOne;

   @NonNull
    public final TagGroup tagGroupTwo;

   @NonNull
    public final TagGroup tagGroupThree;

   @NonNull
    public final TagGroup tagGroupFour;

   @NonNull
    public final TextView titleText;

    /**
     * Only a subclass can call this, since the class is abstract and the constructor protected.
     * _localFieldCount tells ViewDataBinding how many observable fields to reserve listener slots
     * for; BookDetailBindingImpl passes 0. Arguments follow field order, and same-typed neighbours
     * such as the four TagGroups compile in any order, so their order here decides which view each
     * field holds.
     */
    protected BookDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , Button actionButton
        , CollapsingToolbarLayout collapsingToolbar
        , CoordinatorLayout coordinatorLayout
        , LinearLayout tagsLayout
        , ImageView coverImage
        , LinearLayout infoLayout
        , SafeSmartRefreshLayout refreshLayout
        , RecyclerView recyclerView
        , TagGroup tagGroupOne
        , TagGroup tagGroupTwo
        , TagGroup tagGroupThree
        , TagGroup tagGroupFour
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.actionButton = actionButton;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.tagsLayout = tagsLayout;
        this.coverImage = coverImage;
        this.infoLayout = infoLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.tagGroupOne = tagGroupOne;
        this.tagGroupTwo = tagGroupTwo;
        this.tagGroupThree = tagGroupThree;
        this.tagGroupFour = tagGroupFour;
        this.titleText = titleText;
    }

}
