/*
 * Fixed-pixel corner size that returns the same value whatever bounds it is given.
 */
package shape.corner;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.Arrays;

/** A corner size in pixels. */
public final class AbsoluteCornerSize implements CornerSize {
    private final float size;

    public AbsoluteCornerSize(float size) {
        this.size = size;
    }

    @Override
    public float getCornerSize(@NonNull RectF bounds) {
        return size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AbsoluteCornerSize)) {
            return false;
        }

        AbsoluteCornerSize that = (AbsoluteCornerSize) o;

        // Compares the raw floats with ==, so two instances built with the same size are equal.
        return size == that.size;
    }

    @Override
    public int hashCode() {
        // Hashes the single size value boxed in an array, mirroring the one field that equals
        // compares.
        return Arrays.hashCode(new Object[] {size});
    }
}
