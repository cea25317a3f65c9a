/*
 * Holds direct references to the views of one inflated layout: an avatar image, a badge container,
 * five text views and a divider, each exposed as a public final field of a ViewDataBinding
 * subclass. A subclass supplies every view through the protected constructor, so callers read the
 * views straight from these fields with no lookup.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class AbstractAvatarBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final RelativeLayout badgeLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final TextView fifthText;
    @NonNull
    public final View divider;

    /**
     * Passes the component, root and observed-field count up unchanged, then stores each view in
     * its field; the argument order is positional, so a subclass must pass its views in exactly
     * this order.
     */
    protected AbstractAvatarBinding(Object bindingComponent, View root, int localFieldCount,
                                    ShapeableImageView avatarImage, RelativeLayout badgeLayout, TextView firstText,
                                    TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.badgeLayout = badgeLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.divider = divider;
    }
}
