/*
 * Spinner of twelve rounded bars that rotates in 30° steps. A ValueAnimator drives the angle,
 * onAnimationUpdate snaps it and invalidates, and draw rotates the canvas by that angle before
 * painting. start and stop attach and detach this drawable as the animator's update listener.
 */
package app.widget;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public class LoadingDrawable extends ColoredDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener
{
    protected int width = 0;
    protected int height = 0;

    protected int angle = 0;
    protected Path path = new Path();

    protected ValueAnimator animator;

    public LoadingDrawable()
    {
        // A null interpolator makes the run linear over 10 s, restarting forever; 30 to 3600 spans
        // about 119 steps of 30°.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas)
    {
        Rect bounds = getBounds();
        int w = bounds.width();
        int h = bounds.height();

        float radius = Math.max(1, w / 22f);
        // Rebuilt only when the size changes; width and height start at 0, so a zero-size first
        // draw keeps an empty path.
        if (width != w || height != h)
        {
            path.reset();
            // Two circles joined by a rectangle form a capsule on the centre line near the right
            // edge, e.g. w 220 gives radius 10 and x from 160 to 220.
            path.addCircle(w - radius, h / 2f, radius, Path.Direction.CW);
            path.addRect(w - radius * 5f, h / 2f - radius, w - radius, h / 2f + radius, Path.Direction.CW);
            path.addCircle(w - radius * 5f, h / 2f, radius, Path.Direction.CW);

            width = w;
            height = h;
        }

        canvas.save();
        canvas.rotate(angle, w / 2f, h / 2f);

        // Twelve bars 30° apart, each drawn with alpha 17 higher than the one before, starting at
        // 85 and capped at 255.
        for (int i = 0; i < 12; ++i)
        {
            paint.setAlpha(Math.min(255, (i + 5) * 17));
            // Rotating before each draw places the bars 30° to 360° past angle, a full circle.
            canvas.rotate(30, w / 2f, h / 2f);
            canvas.drawPath(path, paint);
        }

        canvas.restore();
    }

    @Override
    public boolean isRunning()
    {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        int newAngle = (int) valueAnimator.getAnimatedValue();
        // Integer division snaps down to a multiple of 30, e.g. 47 becomes 30.
        angle = newAngle / 30 * 30;

        invalidateSelf();
    }

    @Override
    public void start()
    {
        if (!animator.isRunning())
        {
            // Added only when idle, so repeated start calls never register it twice.
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop()
    {
        if (animator.isRunning())
        {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
