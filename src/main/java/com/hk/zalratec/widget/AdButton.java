/*
 * Button that draws its text with an anti-aliased paint; setAdText simply passes text or a string
 * resource to setText.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button for an ad's words; setAdText sets them.
 */
public class AdButton extends AppCompatButton {

    public AdButton(Context context) {
        super(context);
        initPaint();
    }

    /**
     * All three constructors call this after super, so anti-aliasing is on however the button is
     * created.
     */
    private void initPaint() {
        getPaint().setAntiAlias(true);
    }

    public AdButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public AdButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public void setAdText(CharSequence text) {
        setText(text);
    }

    public void setAdText(int resId) {
        setText(resId);
    }
}
