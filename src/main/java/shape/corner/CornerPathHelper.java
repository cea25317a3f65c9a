/*
 * Resolves a corner size against the given bounds and passes the resulting radius, together with
 * the path, angle and interpolation, to addPath.
 */
package shape.corner;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.google.android.material.shape.ShapePath;

public class CornerPathHelper {
    public void calculatePath(
            @NonNull ShapePath shapePath, float angle, float interpolation,
            @NonNull RectF bounds, @NonNull CornerSize size) {
        // Bounds matter only for sizes that read them, such as RelativeCornerSize; an
        // AbsoluteCornerSize ignores them.
        float radius = size.getCornerSize(bounds);
        addPath(shapePath, angle, interpolation, radius);
    }

    public void addPath(@NonNull ShapePath shapePath, float angle, float interpolation, float radius) {
        throw null;
    }
}
