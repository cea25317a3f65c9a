/*
 * Base Drawable that owns one anti-aliased fill Paint, grey by default, which subclasses draw
 * with. Changes to colour, alpha and colour filter all go straight to that paint.
 */
package app.widget;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class ColoredDrawable extends Drawable
{
    protected Paint paint;

    protected ColoredDrawable()
    {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xFFAAAAAA);
    }

    public void setColor(int color)
    {
        paint.setColor(color);
    }

    @Override
    public void setAlpha(int alpha)
    {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf)
    {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity()
    {
        // Reported as translucent whatever colour is set.
        return PixelFormat.TRANSLUCENT;
    }
}
