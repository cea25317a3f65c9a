/*
 * onDraw takes the button drawable out, lets the superclass draw the rest, then paints the
 * drawable centred and puts it back.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

/**
 * A RadioButton that draws its button drawable in its centre, so a button with no text shows as a
 * centred icon.
 */
public class RadioButtonCenter extends AppCompatRadioButton {

    public RadioButtonCenter(Context context) {
        super(context);
    }

    public RadioButtonCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable button = CompoundButtonCompat.getButtonDrawable(this);
        if (button == null) {
            super.onDraw(canvas);
            return;
        }
        // Removing the drawable first stops the superclass from also drawing it at its usual start
        // position.
        setButtonDrawable(null);
        super.onDraw(canvas);
        int w = button.getIntrinsicWidth();
        int h = button.getIntrinsicHeight();
        // Centred by intrinsic size: a 48 px icon in a 100 px wide view starts at (100 - 48) / 2 =
        // 26.
        int left = (getWidth() - w) / 2;
        int top = (getHeight() - h) / 2;
        // The current drawable state is copied in so the checked and pressed looks still follow
        // the button.
        button.setState(getDrawableState());
        button.setBounds(left, top, left + w, top + h);
        button.draw(canvas);
        setButtonDrawable(button);
    }
}
