/*
 * Holds typed references to the views of an unlock layout: an auto-buy check box and six shaped
 * text views. A subclass locates the views and hands them to the constructor once, and the final
 * fields stay fixed after that.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DelegateUnlockBySpBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox cbAutoBuy;
    @NonNull
    public final com.dalreto.base.ui.widget.shape.ShapeTextView tvLeft;
    @NonNull
    public final com.dalreto.base.ui.widget.shape.ShapeTextView tvRight;
    @NonNull
    public final com.dalreto.base.ui.widget.shape.ShapeTextView tvPrice;
    @NonNull
    public final com.dalreto.base.ui.widget.shape.ShapeTextView tvRemain;
    @NonNull
    public final com.dalreto.base.ui.widget.shape.ShapeTextView tvTitle;
    @NonNull
    public final com.dalreto.base.ui.widget.shape.ShapeTextView tvToRecharge;

    /**
     * Six of the seven parameters are ShapeTextView, so the compiler cannot catch a swapped
     * argument; the subclass must pass views in exactly this order, for example tvLeft second and
     * tvRight third.
     */
    protected DelegateUnlockBySpBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        CheckBox cbAutoBuy, com.dalreto.base.ui.widget.shape.ShapeTextView tvLeft,
                                        com.dalreto.base.ui.widget.shape.ShapeTextView tvRight,
                                        com.dalreto.base.ui.widget.shape.ShapeTextView tvPrice,
                                        com.dalreto.base.ui.widget.shape.ShapeTextView tvRemain,
                                        com.dalreto.base.ui.widget.shape.ShapeTextView tvTitle,
                                        com.dalreto.base.ui.widget.shape.ShapeTextView tvToRecharge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbAutoBuy = cbAutoBuy;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvPrice = tvPrice;
        this.tvRemain = tvRemain;
        this.tvTitle = tvTitle;
        this.tvToRecharge = tvToRecharge;
    }


}
