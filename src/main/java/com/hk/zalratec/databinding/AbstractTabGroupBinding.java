/*
 * Exposes the views of a two-option selection layout as public final fields of a ViewDataBinding
 * subclass: a submit button, two radio buttons, a NestRadioGroup and three text views.
 * TabGroupBindingImpl supplies them once through the protected constructor.
 */
package com.hk.zalratec.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalreto.base.ui.widget.NestRadioGroup;
import com.dalreto.base.ui.widget.shape.ShapeTextView;

public abstract class AbstractTabGroupBinding extends ViewDataBinding {

    @NonNull
    public final ShapeTextView submitButton;
    @NonNull
    public final RadioButton firstRadio;
    @NonNull
    public final RadioButton secondRadio;
    @NonNull
    public final NestRadioGroup radioGroup;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;

    /**
     * Seven views arrive by position; the two RadioButtons and three TextViews share types, so
     * argument order alone decides which view each field gets.
     */
    protected AbstractTabGroupBinding(Object bindingComponent, View root, int localFieldCount,
                                      ShapeTextView submitButton, RadioButton firstRadio, RadioButton secondRadio,
                                      NestRadioGroup radioGroup, TextView firstText, TextView secondText, TextView thirdText) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.radioGroup = radioGroup;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
