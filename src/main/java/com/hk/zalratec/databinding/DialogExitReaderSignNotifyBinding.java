/*
 * Holds four views of one inflated layout, a container, two images and a text, as public final
 * fields set once by the protected constructor, which DialogExitReaderSignNotifyBindingImpl calls
 * with views cast from its mapped array.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.shape.ShapeLinearLayout;
import com.dalreto.base.ui.widget.shape.ShapeRelativeLayout;

public abstract class DialogExitReaderSignNotifyBinding extends ViewDataBinding {

    @NonNull
    public final ShapeRelativeLayout contentLayout;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final android.widget.ImageView imClose;

    @NonNull
    public final android.widget.TextView btnToSign;

    /**
     * The Impl passes slot 4 as contentLayout, slot 1 as closeImage, and slots 6 and 7 as imClose
     * and btnToSign, so the parameter order must stay in step with that call.
     */
    protected DialogExitReaderSignNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeRelativeLayout contentLayout, ImageView closeImage, ShapeLinearLayout cardView, TextView dateTextView, TextView signTextView,
            android.widget.ImageView imClose,
            android.widget.TextView btnToSign) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imClose = imClose;
        this.btnToSign = btnToSign;
        this.contentLayout = contentLayout;
        this.closeImage = closeImage;
    }

}
