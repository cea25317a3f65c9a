package com.tt.ug.alvenix.game;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * A cubic Bezier easing from (0, 0) to (1, 1); subclasses set the two control points.
 */
public class BezierInterpolator implements Interpolator {
    protected PointF controlPoint1 = new PointF();
    protected PointF controlPoint2 = new PointF();

    @Override
    public float getInterpolation(float input) {
        // Finds the curve parameter whose x is the input (x grows with it), then answers its y.
        float low = 0f;
        float high = 1f;
        float u = input;
        for (int i = 0; i < 20; i++) {
            u = (low + high) / 2f;
            if (bezier(u, controlPoint1.x, controlPoint2.x) < input) {
                low = u;
            } else {
                high = u;
            }
        }
        return bezier(u, controlPoint1.y, controlPoint2.y);
    }

    private static float bezier(float u, float p1, float p2) {
        float v = 1f - u;
        return 3f * v * v * u * p1 + 3f * v * u * u * p2 + u * u * u;
    }
}
