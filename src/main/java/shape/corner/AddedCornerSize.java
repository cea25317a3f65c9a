/*
 * Corner size formed by adding a fixed offset to another corner size, clamped so it never goes
 * below zero. Nested additions are flattened at construction, so each instance wraps an inner size
 * that is not itself an AddedCornerSize.
 */
package shape.corner;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.Arrays;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class AddedCornerSize implements CornerSize {
    private final CornerSize inner;
    private final float offset;

    public AddedCornerSize(float offset, @NonNull CornerSize inner) {
        // Fold nested offsets into this one
        while (inner instanceof AddedCornerSize) {
            // Example: offset 2 wrapping (offset 3 wrapping an absolute 10) folds to offset 5
            // wrapping the absolute 10.
            offset += ((AddedCornerSize) inner).offset;
            inner = ((AddedCornerSize) inner).inner;
        }
        this.inner = inner;
        this.offset = offset;
    }

    @Override
    public float getCornerSize(@NonNull RectF bounds) {
        // Negative sums clamp to 0: an offset of -20 on a 10 px inner gives max(0, -10) = 0, while
        // an offset of 5 gives 15.
        return Math.max(0, inner.getCornerSize(bounds) + offset);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AddedCornerSize)) {
            return false;
        }

        AddedCornerSize that = (AddedCornerSize) o;

        // Because offsets are folded, two chains with the same total offset and an equal inner
        // size compare equal.
        return inner.equals(that.inner) && offset == that.offset;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {inner, offset});
    }
}
