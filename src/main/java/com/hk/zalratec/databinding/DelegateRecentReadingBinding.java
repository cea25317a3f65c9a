/*
 * Holds six views of one inflated layout as public final fields, each set once in the protected
 * constructor from views DelegateRecentReadingBindingImpl has found and cast; callers then read or
 * write those views directly.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeTextView;

public abstract class DelegateRecentReadingBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final android.widget.ImageView recentImgId;

    @NonNull
    public final android.view.View recentCloseId;

    /**
     * Parameter order is the contract with the Impl: slots 5, 3, 1 and 2 land in iconImage,
     * titleView, arrowImage and timeView, and slots 6 and 7 in recentImgId and recentCloseId.
     */
    protected DelegateRecentReadingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage, TextView titleView, ImageView arrowImage, TextView timeView, ShapeTextView tvCheckAll,
            android.widget.ImageView recentImgId,
            android.view.View recentCloseId) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recentImgId = recentImgId;
        this.recentCloseId = recentCloseId;
        this.iconImage = iconImage;
        this.titleView = titleView;
        this.arrowImage = arrowImage;
        this.timeView = timeView;
    }

}
