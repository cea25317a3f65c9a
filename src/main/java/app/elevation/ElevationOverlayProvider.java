package app.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import app.attr.ThemeResolver;
import app.theme.ThemeColors;

/** Provides utility methods for applying a color overlay on a surface to signify elevation. */
public class ElevationOverlayProvider {

    private final int overlayColor;
    private final int surfaceColor;
    private final float displayDensity;
    private final boolean enabled;

    /**
     * Theme values are read once, so later theme changes are not picked up. If an attribute is
     * missing, the overlay is disabled and the colors fall back to 0.
     */
    public ElevationOverlayProvider(@NonNull Context context) {
        enabled =
                ThemeResolver.resolveBoolean(
                        context, com.google.android.material.R.attr.elevationOverlayEnabled, false);
        overlayColor =
                ThemeColors.resolveThemeColor(
                        context, com.google.android.material.R.attr.elevationOverlayColor, 0);
        surfaceColor =
                ThemeColors.resolveThemeColor(context, com.google.android.material.R.attr.colorSurface, 0);
        displayDensity = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Alpha is ignored, so a translucent version of the surface color still counts as the surface.
     */
    private boolean isSurfaceColor(@ColorInt int color) {
        return ColorUtils.setAlphaComponent(color, 255) == surfaceColor;
    }

    /**
     * Calculate the overlay alpha value for a given elevation value.
     */
    public float calculateOverlayAlpha(float elevation) {
        // Zero or negative elevation, or a non-positive density, leaves alpha at 0, so no overlay
        // is applied.
        float alpha = 0;
        if (displayDensity > 0 && elevation > 0) {
            // Converts pixels to dp. For example, 8px at density 2 gives 4dp. log1p(4) is about
            // 1.609, so alpha is (4.5 × 1.609 + 2) / 100, about 0.092.
            float dp = elevation / displayDensity;
            alpha = (4.5f * ((float) Math.log1p(dp)) + 2f) / 100f;
        }
        // Growth is logarithmic, so the cap at 1 only matters at very large elevations.
        return Math.min(alpha, 1f);
    }

    /**
     * Blend a color and a translucent color overlay color for a given elevation value.
     *
     * @param backgroundColor color of the surface.
     * @param elevation       elevation of the surface in pixels.
     * @return adjusted color of the surface.
     */
    @ColorInt
    public int blendOverlay(@ColorInt int backgroundColor, float elevation) {
        float overlayAlphaPercent = calculateOverlayAlpha(elevation);
        // The blend is done on the opaque color, then the original alpha is put back, so
        // transparency is unchanged.
        int alpha = Color.alpha(backgroundColor);
        int opaqueColor = ColorUtils.setAlphaComponent(backgroundColor, 255);
        int opaqueOverlaidColor = ThemeColors.blendWithAlpha(opaqueColor, overlayColor, overlayAlphaPercent);
        return ColorUtils.setAlphaComponent(opaqueOverlaidColor, alpha);
    }

    /**
     * Overlay the elevation color on the surface color if the overlay is enabled and the current
     * color is based on the theme surface color.
     *
     * @param backgroundColor color of the surface.
     * @param elevation       elevation of the surface in pixels.
     * @return adjusted color of the surface.
     */
    @ColorInt
    public int applyElevationOverlay(@ColorInt int backgroundColor, float elevation) {
        // Colors other than the theme surface are returned unchanged, even when the overlay is
        // enabled.
        if (enabled && isSurfaceColor(backgroundColor)) {
            return blendOverlay(backgroundColor, elevation);
        }
        return backgroundColor;
    }

    /** Utility method for returning a color value with a given elevation. */
    @ColorInt
    public int getSurfaceColorForElevation(float elevation) {
        return applyElevationOverlay(surfaceColor, elevation);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
