/*
 * Produces a context that carries the materialThemeOverlay found in a view's attributes or default
 * style. wrapContext reads the overlay and wraps the context in a ContextThemeWrapper when needed.
 * It then reapplies the view's own android:theme or app:theme on top, so that theme still wins
 * over the overlay.
 */
package app.theme2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class ThemeOverlayHelper {
    /**
     * Order matters: index 0 is read as android:theme and index 1 as app:theme.
     */
    private static final int[] themeAttrs = { android.R.attr.theme, R.attr.theme };
    private static final int[] overlayAttrs = { R.attr.materialThemeOverlay };

    @StyleRes
    private static int readThemeAttr(@NonNull Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, themeAttrs);
        int themeId = ta.getResourceId(0, 0);
        int appThemeId = ta.getResourceId(1, 0);
        ta.recycle();

        // android:theme takes precedence, and app:theme is used only when it is absent; 0 means
        // neither is set.
        if (themeId == 0) {
            themeId = appThemeId;
        }

        return themeId;
    }

    @StyleRes
    private static int readOverlayAttr(@NonNull Context context, @Nullable AttributeSet attrs,
                                       @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        TypedArray ta = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int resId = ta.getResourceId(0, 0);
        ta.recycle();
        return resId;
    }

    @NonNull
    public static Context wrapContext(@NonNull Context context, @Nullable AttributeSet attrs,
                                      @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        final int themeOverlayId = readOverlayAttr(context, attrs, defStyleAttr, defStyleRes);
        // Skips wrapping when the context is already a ContextThemeWrapper built from this same
        // overlay, so repeated calls do not stack identical wrappers.
        final boolean hasOverlay = !(context instanceof ContextThemeWrapper)
                || ((ContextThemeWrapper)context).getThemeResId() != themeOverlayId;

        if (themeOverlayId != 0 && hasOverlay) {
            ContextThemeWrapper wrappedContext = new ContextThemeWrapper(context, themeOverlayId);
            int themeId = readThemeAttr(context, attrs);
            if (themeId != 0) {
                // Force true lets the view theme's values replace the overlay's where both set an
                // attribute.
                wrappedContext.getTheme().applyStyle(themeId, true);
            }
            return wrappedContext;
        }
        return context;
    }
}
