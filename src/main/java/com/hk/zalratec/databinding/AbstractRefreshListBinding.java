/*
 * Exposes the views of a refreshable list layout as public final fields of a ViewDataBinding
 * subclass: a frame container, two images, top and bottom rows, a ListView inside a
 * SafeSmartRefreshLayout, and three text views. RefreshListBindingImpl casts its mapped slots into
 * these fields through the protected constructor.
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

public abstract class AbstractRefreshListBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ImageView imageLeft;
    @NonNull
    public final ImageView imageRight;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final ListView listView;
    @NonNull
    public final SafeSmartRefreshLayout refreshLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;

    /**
     * Ten views arrive by position and are stored unchanged. topLayout and bottomLayout share a
     * type, as do the three text views, so a swapped argument would still compile but bind the
     * wrong view.
     */
    protected AbstractRefreshListBinding(Object bindingComponent, View root, int localFieldCount,
                                         FrameLayout frameContainer, ImageView imageLeft, ImageView imageRight,
                                         LinearLayout topLayout, ListView listView, SafeSmartRefreshLayout refreshLayout,
                                         LinearLayout bottomLayout, TextView firstText, TextView secondText, TextView thirdText) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.topLayout = topLayout;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.bottomLayout = bottomLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
