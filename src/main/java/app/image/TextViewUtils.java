/*
 * Places drawables beside a TextView's text, either one on a chosen side or one on each of left
 * and right. The int overloads resolve resource ids through the view's context and pass the
 * drawables to the Drawable overloads. Those give each drawable bounds equal to its minimum width
 * and height before setting it, because setCompoundDrawables uses bounds as they stand.
 */
package app.image;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class TextViewUtils {
    /**
     * 设置两边的背景
     * <p>
     * tv.setCompoundDrawables(drawable, null, drawable1, null);
     */
    public static void setCompoundDrawables(TextView textView, int leftId, int rightId) {
        // An unknown id throws Resources.NotFoundException here, before the null checks in the
        // Drawable overload are reached.
        Drawable drawableLeft = textView.getContext().getResources().getDrawable(leftId);
        Drawable drawableRight = textView.getContext().getResources().getDrawable(rightId);
        TextViewUtils.setCompoundDrawables(textView, drawableLeft, drawableRight);
    }

    /**
     * 设置两边背景
     * <p>
     * tv.setCompoundDrawables(drawable, null, drawable1, null);
     */
    public static void setCompoundDrawables(TextView textView, Drawable leftDrawable, Drawable rightDrawable) {
        // All three arguments must be non-null; if either drawable is missing nothing changes, so
        // this overload cannot set just one side.
        if (textView != null && leftDrawable != null && rightDrawable != null) {
            // Set the image view bounds to match the Drawable's dimensions
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            // getMinimumWidth returns the intrinsic width or 0, so a 24x24 drawable gets bounds
            // (0,0,24,24) and one with no intrinsic size takes no space.
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            // Set the drawables (Drawables must already have had "setBounds" called)
            try {
                // Passing null for top and bottom clears any drawables previously set there.
                textView.setCompoundDrawables(leftDrawable, null, rightDrawable, null);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置文字单个背景图片
     *
     * @param resId    获取资源
     */
    public static void setCompoundDrawable(TextView textView, int resId, DrawablePosition position) {
        Drawable drawable = textView.getContext().getResources().getDrawable(resId);
        TextViewUtils.setCompoundDrawable(textView, drawable, position);
    }

    /**
     * 设置文字单个背景图片
     */
    public static void setCompoundDrawable(TextView textView, Drawable drawable, DrawablePosition position) {
        // A null position is not checked here; the switch then throws inside the try, so the
        // exception is caught and printed.
        if (textView != null && drawable != null) {
            // Set the image view bounds to match the Drawable's dimensions
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // Set the drawables (Drawables must already have had "setBounds" called)
            try {
                switch (position) {
                    case LEFT:
                        // Each case passes null for the other three sides, so setting one side
                        // removes any drawables previously on the others.
                        textView.setCompoundDrawables(drawable, null, null, null);
                        break;
                    case TOP:
                        textView.setCompoundDrawables(null, drawable, null, null);
                        break;
                    case RIGHT:
                        textView.setCompoundDrawables(null, null, drawable, null);
                        break;
                    case BOTTOM:
                        textView.setCompoundDrawables(null, null, null, drawable);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Chooses the side for setCompoundDrawable; each constant maps to its argument slot in
     * setCompoundDrawables, in the order left, top, right, bottom.
     */
    public enum DrawablePosition {
        /**
         * 某一端
         */
        LEFT,
        TOP,
        RIGHT,
        BOTTOM
    }

}
