/*
 * Exposes the views of a novel list screen as public final fields of a ViewDataBinding subclass
 * and keeps one bindable NovelList. NovelListBindingImpl fills the twelve view fields from its
 * mapped bindings array, and its setter writes the novelList field, registers it for change events
 * and schedules the pass that pushes it into novelListView.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.core.library.widget.flowlayout.TagFlowLayout;
import com.hk.draberex.bean.NovelList;
import com.hk.zalratec.widget.SafeSmartRefreshLayout;

public abstract class AbstractNovelListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final ImageView filterIcon;
    @NonNull
    public final ListView novelListView;
    @NonNull
    public final View emptyView;
    @NonNull
    public final SafeSmartRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final TagFlowLayout tagLayout;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView timeText;
    /**
     * Protected so that writes go through the subclass setter, which also registers the object for
     * change events; it stays null until that setter runs, because the constructor never assigns
     * it.
     */
    @Bindable
    protected NovelList novelList;

    /**
     * Twelve views arrive by position and are stored unchanged; the observed-field count passed up
     * decides how many objects the subclass can register, and NovelListBindingImpl passes 1 for
     * the novel list.
     */
    protected AbstractNovelListBinding(Object bindingComponent, View root, int localFieldCount,
                                       ImageView backIcon, ImageView searchIcon, ImageView filterIcon, ListView novelListView,
                                       View emptyView, SafeSmartRefreshLayout refreshLayout, RelativeLayout headerLayout,
                                       LinearLayout footerLayout, TagFlowLayout tagLayout, TextView countText, TextView titleText,
                                       TextView timeText) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.searchIcon = searchIcon;
        this.filterIcon = filterIcon;
        this.novelListView = novelListView;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.tagLayout = tagLayout;
        this.countText = countText;
        this.titleText = titleText;
        this.timeText = timeText;
    }
}
