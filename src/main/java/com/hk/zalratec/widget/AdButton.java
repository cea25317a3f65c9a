package com.hk.zalratec.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button that records whether it has drawn since the last setAdText call; every draw pass is still
 * performed so its content is kept.
 */
public class AdButton extends AppCompatButton {

    private boolean drawn;

    public AdButton(Context context) {
        super(context);
        initPaint();
    }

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

    @Override
    public void draw(Canvas canvas) {
        // A plain setText does not reset this flag; later passes still draw so the content is kept.
        if (drawn) {
            super.draw(canvas);
            return;
        }
        drawn = true;
        super.draw(canvas);
    }

    public void setAdText(CharSequence text) {
        // The flag is cleared before setText so the redraw it triggers is drawn.
        drawn = false;
        setText(text);
    }

    public void setAdText(int resId) {
        drawn = false;
        setText(resId);
    }
}
