package ui.drawable;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class DrawableCompat {

    /**
     * setRadius is public from API 23. Earlier releases call setMaxRadius through reflection, and
     * any reflective failure is rethrown as IllegalStateException.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setRippleRadius(@Nullable final RippleDrawable ripple, final int radius) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            ripple.setRadius(radius);
        } else {
            try {
                Method setRadius = RippleDrawable.class.getDeclaredMethod("setMaxRadius", int.class);
                setRadius.invoke(ripple, radius);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                throw new IllegalStateException("Couldn't set RippleDrawable radius", e);
            }
        }
    }

    /**
     * Creates a {@link PorterDuffColorFilter} from a {@link ColorStateList}
     * at the current state of the drawable.
     *
     * @param tint A {@link ColorStateList} to create the
     * color filter for.
     * @param tintMode A {@link PorterDuff.Mode} to create
     * the color filter for.
     * @return The {@link PorterDuffColorFilter}, or null if tint or tintMode is null.
     */
    @Nullable
    public static PorterDuffColorFilter createTintFilter(
            @NonNull Drawable drawable,
            @Nullable ColorStateList tint,
            @Nullable PorterDuff.Mode tintMode) {
        if (tint == null || tintMode == null) return null;
        // Uses the color for the drawable's current state, or transparent when the list has no
        // match for it.
        final int color = tint.getColorForState(drawable.getState(), Color.TRANSPARENT);
        return new PorterDuffColorFilter(color, tintMode);
    }
}
