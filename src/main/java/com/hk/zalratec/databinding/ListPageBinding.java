/*
 * Exposes the ten views of a list page: a frame container, two images, a header and a footer
 * layout, a ListView, a SafeSmartRefreshLayout and three text views. A subclass resolves them from
 * the inflated tree and passes them to the protected constructor. The constructor stores each view
 * in a final field after ViewDataBinding takes the root.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hk.zalratec.widget.SafeSmartRefreshLayout;

public abstract class ListPageBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;

   @NonNull
    public final ImageView leftImage;

   @NonNull
    public final ImageView rightImage;

   @NonNull
    public final LinearLayout headerLayout;

   /**
    * A plain ListView rather than a RecyclerView, so callers feed it through an android.widget
    * Adapter.
    */
   @NonNull
    public final ListView listView;

   @NonNull
    public final SafeSmartRefreshLayout refreshLayout;

   @NonNull
    public final LinearLayout footerLayout;

   @NonNull
    public final TextView tipText;

   @NonNull
    public final TextView countText;

   @NonNull
    public final TextView moreText;

    /**
     * Parameters follow field order. Swapping two same-typed arguments, such as the two ImageViews
     * or the three TextViews, still compiles but wires the wrong view, so keep the order when
     * editing.
     */
    protected ListPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameContainer
        , ImageView leftImage
        , ImageView rightImage
        , LinearLayout headerLayout
        , ListView listView
        , SafeSmartRefreshLayout refreshLayout
        , LinearLayout footerLayout
        , TextView tipText
        , TextView countText
        , TextView moreText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.headerLayout = headerLayout;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.footerLayout = footerLayout;
        this.tipText = tipText;
        this.countText = countText;
        this.moreText = moreText;
    }

}
