/*
 * Exposes an icon and five text views of one layout as public final fields of a ViewDataBinding
 * subclass; TextGridBindingImpl fills them from its mapped bindings array.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextGridBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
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

    /**
     * Stores the six views by position; the five TextViews share a type, so only argument order
     * keeps firstText through fifthText on the right views.
     */
    protected AbstractTextGridBinding(Object bindingComponent, View root, int localFieldCount,
                                      ImageView iconView, TextView firstText, TextView secondText, TextView thirdText,
                                      TextView fourthText, TextView fifthText) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }
}
