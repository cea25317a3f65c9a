/*
 * Holds final references to a search result layout's views: a title, a frame container, a divider,
 * a SafeSmartRefreshLayout, a RelativeLayout, a RecyclerView and a TagGroup. A subclass resolves
 * them from the inflated tree and hands them to the protected constructor. The constructor stores
 * each view once, after ViewDataBinding receives the root.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.zalratec.widget.SafeSmartRefreshLayout;
import com.hk.zalratec.widget.TagGroup;

public abstract class SearchResultBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

   @NonNull
    public final FrameLayout frameContainer;

   /**
    * Typed only as View, so widget-specific methods need a cast.
    */
   @NonNull
    public final View divider;

   @NonNull
    public final SafeSmartRefreshLayout refreshLayout;

   @NonNull
    public final RelativeLayout relativeLayout;

   @NonNull
    public final RecyclerView recyclerView;

   @NonNull
    public final TagGroup tagGroup;

    /**
     * Only a subclass can call this. ViewDataBinding receives the root and field count before the
     * seven views are stored.
     */
    protected SearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , FrameLayout frameContainer
        , View divider
        , SafeSmartRefreshLayout refreshLayout
        , RelativeLayout relativeLayout
        , RecyclerView recyclerView
        , TagGroup tagGroup
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.frameContainer = frameContainer;
        this.divider = divider;
        this.refreshLayout = refreshLayout;
        this.relativeLayout = relativeLayout;
        this.recyclerView = recyclerView;
        this.tagGroup = tagGroup;
    }

}
