package shape.corner;

import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * The radius of a corner for the bounds of the shape it rounds.
 */
public interface CornerSize {
    float getCornerSize(@NonNull RectF bounds);
}
