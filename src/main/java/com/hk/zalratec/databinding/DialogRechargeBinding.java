/*
 * Exposes the recharge dialog's root LinearLayout as a typed field, set once by the protected
 * constructor from the views a subclass finds.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogRechargeBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Arguments match by position, and both ImageViews and all three TextViews share types, so
     * their order must follow the subclass's call.
     */
    protected DialogRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, ImageView ivPrivilege, LinearLayout rootLayout, RelativeLayout rlShowTurntable, TextView tvOriginalRecharge, TextView tvShowTurntable, TextView tvTurntableTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

}
