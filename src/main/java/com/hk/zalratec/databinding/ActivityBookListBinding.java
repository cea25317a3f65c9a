/*
 * Holds final, public references to the views of one screen so callers can reach them directly.
 * The class is abstract and its constructor is protected, so only a subclass can build it. That
 * subclass passes in the views, and the constructor forwards the binding component, root view and
 * count of observed fields to ViewDataBinding before storing each view. No view is read or changed
 * here.
 */
package com.hk.zalratec.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityBookListBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Callers may treat every field as non-null, but the constructor stores what it is given
     * without checking, so each argument must be a real view.
     */
    @NonNull
    public final android.widget.Button buttonSubmit;
    @NonNull
    public final android.widget.EditText editSearch;
    @NonNull
    public final android.widget.ImageButton buttonClear;
    @NonNull
    public final android.widget.ImageView imageBack;
    @NonNull
    public final android.widget.ImageView imageAdd;
    @NonNull
    public final android.widget.ImageView imageMore;
    @NonNull
    public final android.widget.ImageView imageMenu;
    @NonNull
    public final android.widget.LinearLayout layoutTabs;
    @NonNull
    public final android.widget.LinearLayout layoutList;
    @NonNull
    public final android.widget.LinearLayout layoutEmpty;
    @NonNull
    public final android.widget.LinearLayout layoutFooter;
    /**
     * recyclerFirst, recyclerSecond, recyclerThird and recyclerFourth share one type. If two of
     * them are passed in swapped order, the code still compiles, and each field silently points at
     * the wrong view.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerFirst;
    @NonNull
    public final android.widget.ListView listView;
    /**
     * Declared with the app's own SafeSmartRefreshLayout class rather than a library type, so the
     * argument passed in must be that class or a subclass of it.
     */
    @NonNull
    public final com.hk.zalratec.widget.SafeSmartRefreshLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerSecond;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerThird;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerFourth;
    @NonNull
    public final android.widget.LinearLayout layoutBottomBar;
    @NonNull
    public final android.widget.RelativeLayout relativeOverlay;
    /**
     * The seven fields textFirst to textSeventh are all plain TextView, so, as with the
     * RecyclerViews, only their position in the parameter list ties each one to its view.
     */
    @NonNull
    public final android.widget.TextView textFirst;
    @NonNull
    public final android.widget.TextView textSecond;
    @NonNull
    public final android.widget.TextView textThird;
    @NonNull
    public final android.widget.TextView textFourth;
    @NonNull
    public final android.widget.TextView textFifth;
    @NonNull
    public final android.widget.TextView textSixth;
    @NonNull
    public final android.widget.TextView textSeventh;
    /**
     * After the first three arguments, each parameter maps one to one, in order, onto a field.
     * Adding or removing a view means changing the field, the parameter and the assignment
     * together, and every caller's argument order with them.
     */
    protected ActivityBookListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button buttonSubmit
        , android.widget.EditText editSearch
        , android.widget.ImageButton buttonClear
        , android.widget.ImageView imageBack
        , android.widget.ImageView imageAdd
        , android.widget.ImageView imageMore
        , android.widget.ImageView imageMenu
        , android.widget.LinearLayout layoutTabs
        , android.widget.LinearLayout layoutList
        , android.widget.LinearLayout layoutEmpty
        , android.widget.LinearLayout layoutFooter
        , androidx.recyclerview.widget.RecyclerView recyclerFirst
        , android.widget.ListView listView
        , com.hk.zalratec.widget.SafeSmartRefreshLayout refreshLayout
        , androidx.recyclerview.widget.RecyclerView recyclerSecond
        , androidx.recyclerview.widget.RecyclerView recyclerThird
        , androidx.recyclerview.widget.RecyclerView recyclerFourth
        , android.widget.LinearLayout layoutBottomBar
        , android.widget.RelativeLayout relativeOverlay
        , android.widget.TextView textFirst
        , android.widget.TextView textSecond
        , android.widget.TextView textThird
        , android.widget.TextView textFourth
        , android.widget.TextView textFifth
        , android.widget.TextView textSixth
        , android.widget.TextView textSeventh
    ) {
        // Java requires the superclass to be set up first. _localFieldCount tells ViewDataBinding
        // how many observable objects this binding can listen to for changes.
        super(_bindingComponent, _root, _localFieldCount);
        // The fields are final, so these assignments are the only place they are set, and the
        // views stay fixed for the life of the binding.
        this.buttonSubmit = buttonSubmit;
        this.editSearch = editSearch;
        this.buttonClear = buttonClear;
        this.imageBack = imageBack;
        this.imageAdd = imageAdd;
        this.imageMore = imageMore;
        this.imageMenu = imageMenu;
        this.layoutTabs = layoutTabs;
        this.layoutList = layoutList;
        this.layoutEmpty = layoutEmpty;
        this.layoutFooter = layoutFooter;
        this.recyclerFirst = recyclerFirst;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.recyclerSecond = recyclerSecond;
        this.recyclerThird = recyclerThird;
        this.recyclerFourth = recyclerFourth;
        this.layoutBottomBar = layoutBottomBar;
        this.relativeOverlay = relativeOverlay;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;
    }
}
