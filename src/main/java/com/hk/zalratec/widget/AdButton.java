package com.hk.zalratec.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button that draws only once after each setAdText call and skips every later draw until setAdText
 * is called again.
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
        // A plain setText does not reset this flag, so text set that way is not redrawn.
        if (drawn) {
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
