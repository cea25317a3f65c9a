package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Keeps final references to the views of one tag-selection screen. These include a confirm button,
 * a hint text, two layouts, two dividers, a refresh layout, a header, a RecyclerView and four
 * TagGroup views. The class is abstract with a protected constructor, so a subclass supplies the
 * views; the constructor passes the binding component, root and observed-field count to
 * ViewDataBinding and then stores each view.
 */
public abstract class ActivityTagsBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Callers can rely on these fields being non-null only if the subclass passes real views,
     * since the constructor does not check.
     */
    @NonNull
    public final android.widget.Button buttonConfirm;
    @NonNull
    public final android.widget.TextView textHint;
    @NonNull
    public final android.widget.LinearLayout layoutTagsTop;
    @NonNull
    public final android.widget.LinearLayout layoutTagsBottom;
    /**
     * viewDividerTop and viewDividerBottom are typed as plain View, so only View methods are
     * available through them without a cast.
     */
    @NonNull
    public final android.view.View viewDividerTop;
    @NonNull
    public final com.hk.zalratec.widget.SafeSmartRefreshLayout refreshTags;
    @NonNull
    public final android.widget.RelativeLayout relativeTagsHeader;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerTags;
    /**
     * tagGroupOne to tagGroupFour share the app's TagGroup type, so passing two of them in swapped
     * order still compiles, and the fields silently point at the wrong views.
     */
    @NonNull
    public final com.hk.zalratec.widget.TagGroup tagGroupOne;
    @NonNull
    public final com.hk.zalratec.widget.TagGroup tagGroupTwo;
    @NonNull
    public final com.hk.zalratec.widget.TagGroup tagGroupThree;
    @NonNull
    public final com.hk.zalratec.widget.TagGroup tagGroupFour;
    @NonNull
    public final android.view.View viewDividerBottom;
    /**
     * After the first three arguments, the parameters run in field order. Reordering them changes
     * the binding for every subclass call.
     */
    protected ActivityTagsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button buttonConfirm
        , android.widget.TextView textHint
        , android.widget.LinearLayout layoutTagsTop
        , android.widget.LinearLayout layoutTagsBottom
        , android.view.View viewDividerTop
        , com.hk.zalratec.widget.SafeSmartRefreshLayout refreshTags
        , android.widget.RelativeLayout relativeTagsHeader
        , androidx.recyclerview.widget.RecyclerView recyclerTags
        , com.hk.zalratec.widget.TagGroup tagGroupOne
        , com.hk.zalratec.widget.TagGroup tagGroupTwo
        , com.hk.zalratec.widget.TagGroup tagGroupThree
        , com.hk.zalratec.widget.TagGroup tagGroupFour
        , android.view.View viewDividerBottom
    ) {
        // Must come first, as Java requires. It hands ViewDataBinding the root view and the number
        // of observable objects it may track.
        super(_bindingComponent, _root, _localFieldCount);
        // The fields are final, so these assignments fix the views for the life of the binding.
        this.buttonConfirm = buttonConfirm;
        this.textHint = textHint;
        this.layoutTagsTop = layoutTagsTop;
        this.layoutTagsBottom = layoutTagsBottom;
        this.viewDividerTop = viewDividerTop;
        this.refreshTags = refreshTags;
        this.relativeTagsHeader = relativeTagsHeader;
        this.recyclerTags = recyclerTags;
        this.tagGroupOne = tagGroupOne;
        this.tagGroupTwo = tagGroupTwo;
        this.tagGroupThree = tagGroupThree;
        this.tagGroupFour = tagGroupFour;
        this.viewDividerBottom = viewDividerBottom;
    }
}
