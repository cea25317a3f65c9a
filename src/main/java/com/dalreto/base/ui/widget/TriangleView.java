/*
 * Draws a filled triangle pointing down, whose top edge spans the full width and whose tip sits at
 * the bottom centre, in a settable colour that is black by default.
 */
package com.dalreto.base.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

/**
 * A small filled triangle pointing down, spanning the view's width, used as the arrow under a
 * bubble.
 */
public class TriangleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
    }

    public void setColor(@ColorInt int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        // The tip is at half the width on the bottom edge: in a 20 by 10 view the corners are
        // (0,0), (20,0) and (10,10).
        path.lineTo(w / 2f, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
