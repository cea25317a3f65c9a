/*
 * Provides color math and theme color lookups for views. Colors are resolved from theme
 * attributes, either through ThemeResolver or through a context lookup with a fallback, and are
 * then adjusted or mixed with ColorUtils. blendThemeColors chains these steps: it resolves two
 * attributes from a view and composites one over the other at a scaled alpha.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import ta.ThemeResolver;

/**
 * 主题色工具类
 */
public class ThemeColors {
    
    /**
     * 获取带透明度的颜色
     */
    @ColorInt
    public static int withAlpha(@ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        // Scales the existing alpha rather than replacing it: alpha 200 with 128 gives 200*128/255
        // = 100 by integer division, and 255 keeps the color unchanged.
        return ColorUtils.setAlphaComponent(color, Color.alpha(color) * alpha / 255);
    }
    
    /**
     * 从主题属性中获取颜色
     * @param context 上下文
     * @param attr 主题属性
     * @return 颜色值，如果无法解析则返回默认色
     */
    @ColorInt
    public static int resolveThemeColor(@NonNull Context context, @AttrRes int attr, @ColorInt int fallback) {
        // When the resolver returns a value, its data field is returned without checking the value
        // type; null gives the fallback.
        TypedValue typedValue = ThemeResolver.resolveAttr(context, attr);
        if (typedValue != null) {
            return typedValue.data;
        }
        return fallback;
    }

    @ColorInt
    public static int resolveThemeColorByName(Context context, @AttrRes int attr, String attrName) {
        return ThemeResolver.resolveThemeColorByName(context, attr, attrName);
    }

    /**
     * 直接通过 View 获取主题色
     */
    @ColorInt
    public static int resolveViewThemeColor(@NonNull View view, @AttrRes int attr) {
        return ThemeResolver.resolveViewThemeColor(view, attr);
    }

    @ColorInt
    public static int resolveViewThemeColorOr(@NonNull View view, @AttrRes int attr, @ColorInt int fallback) {
        // Goes through the view's context so that a fallback can be given, unlike
        // resolveViewThemeColor.
        return resolveThemeColor(view.getContext(), attr, fallback);
    }

    public static boolean isLightColor(@ColorInt int color) {
        // Luminance ignores alpha: opaque gray 0xFF808080 gives about 0.22 and counts as dark,
        // while white gives 1.0 and counts as light.
        return color != Color.TRANSPARENT && ColorUtils.calculateLuminance(color) > 0.5d;
    }

    @ColorInt
    public static int blendColors(@ColorInt int baseColor, @ColorInt int overlayColor) {
        // Draws the overlay over the base; an opaque overlay returns the overlay itself.
        return ColorUtils.compositeColors(overlayColor, baseColor);
    }

    @ColorInt
    public static int blendWithAlpha(@ColorInt int baseColor, @ColorInt int overlayColor, @FloatRange(from = 0.0, to = 1.0) float alphaRatio) {
        // The overlay's alpha is scaled and rounded: full alpha with ratio 0.4 gives 102, and
        // ratio 0 gives alpha 0, which makes the result the base color.
        int adjustedOverlay = ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * alphaRatio));
        return blendColors(baseColor, adjustedOverlay);
    }

    @ColorInt
    public static int blendThemeColors(@NonNull View view,
                                       @AttrRes int baseAttr,
                                       @AttrRes int overlayAttr,
                                       @FloatRange(from = 0.0, to = 1.0) float alphaRatio) {
        int baseColor = resolveViewThemeColor(view, baseAttr);
        int overlayColor = resolveViewThemeColor(view, overlayAttr);
        return blendWithAlpha(baseColor, overlayColor, alphaRatio);
    }
}
