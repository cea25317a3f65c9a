package shape.corner;

import android.graphics.RectF;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import java.util.Arrays;

/**
 * A corner size that represents a proportion of the height of the edge it is applied on. Must be a
 * value between [0, 1]
 */
public final class RelativeCornerSize implements CornerSize {
    /**
     * Fraction of the bounds height, not width; e.g. 0.5 on a 40px-tall rect gives 20.
     */
    private final float percent;

    /**
     * The 0 to 1 range is a lint annotation only; the constructor does not check it.
     */
    public RelativeCornerSize(@FloatRange(from = 0, to = 1) float percent) {
        this.percent = percent;
    }

    @Override
    public float getCornerSize(@NonNull RectF bounds) {
        return percent * bounds.height();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RelativeCornerSize)) {
            return false;
        }

        RelativeCornerSize that = (RelativeCornerSize) o;

        return percent == that.percent;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {percent});
    }
}
