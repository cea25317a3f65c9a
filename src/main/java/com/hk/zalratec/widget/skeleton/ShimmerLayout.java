/*
 * Paints a translucent gradient band over its children after they are drawn, and slides it left to
 * right while a ValueAnimator runs. startShimmer creates an animator that loops linearly from 0 to
 * 1. Each animated value is stored in progress and the view is invalidated, so dispatchDraw places
 * the band from progress. stopShimmer, also run on detach, cancels and drops the animator and
 * resets progress. With no animator, nothing is painted over the children.
 */
package com.hk.zalratec.widget.skeleton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * Draws a light band that sweeps across its children, tilted by the shimmer angle, once per
 * animation duration, while the shimmer runs.
 */
public class ShimmerLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private int shimmerColor = 0x33FFFFFF;
    private int shimmerAngle = 20;
    private int duration = 1000;
    private float progress;
    private ValueAnimator animator;

    public ShimmerLayout(Context context) {
        this(context, null);
    }

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setShimmerColor(int color) {
        this.shimmerColor = color;
        invalidate();
    }

    public void setShimmerAngle(int angle) {
        this.shimmerAngle = angle;
        invalidate();
    }

    public void setShimmerAnimationDuration(int duration) {
        this.duration = duration;
        if (animator != null) {
            animator.setDuration(duration);
        }
    }

    public void startShimmer() {
        // A running shimmer is left alone, so repeated calls (SkeletonAdapter calls this on both
        // bind and attach) do not restart the sweep.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopShimmer() {
        if (animator != null) {
            animator.cancel();
            // Nulling the animator makes isShimmering false and stops dispatchDraw from painting
            // the band.
            animator = null;
        }
        progress = 0f;
        invalidate();
    }

    public boolean isShimmering() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // With no animator, or before layout when the width is 0, only the children are drawn.
        if (animator == null || getWidth() == 0) {
            return;
        }
        // The band is half the view wide; for example, width 400 gives a 200-pixel gradient
        // running transparent, shimmerColor, transparent.
        int band = getWidth() / 2;
        // Keeps shimmerColor's RGB with alpha cleared, so the band's edges fade out without a
        // change of hue.
        int transparent = shimmerColor & 0x00FFFFFF;
        LinearGradient gradient = new LinearGradient(0, 0, band, 0,
                new int[]{transparent, shimmerColor, transparent}, null, Shader.TileMode.CLAMP);
        matrix.reset();
        // Tilts the gradient by shimmerAngle degrees around the band's centre before it is slid
        // across.
        matrix.setRotate(shimmerAngle, band / 2f, getHeight() / 2f);
        // The band's left edge moves from -band (off the left) at progress 0 to width (off the
        // right) at progress 1. For width 400, progress 0.5 gives -200 + 600 * 0.5 = 100.
        matrix.postTranslate(-band + (getWidth() + band) * progress, 0);
        gradient.setLocalMatrix(matrix);
        paint.setShader(gradient);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
