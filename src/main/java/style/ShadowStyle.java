/*
 * Mutable value holder for one shadow setting: an enabled flag, a color int, x and y offsets and a
 * radius. Its fields are public and also exposed through getters, and the field initializer false
 * is always overwritten by the constructor.
 */
package style;

import androidx.annotation.ColorInt;

public class ShadowStyle {

    public boolean enabled = false;

    public int color;

    public float dx;

    public float dy;

    public float radius;

    public ShadowStyle(boolean enabled, @ColorInt int color, float dx, float dy, float radius) {
        this.enabled = enabled;
        this.color = color;
        this.dx = dx;
        this.dy = dy;
        this.radius = radius;
    }

    public int getColor() {
        return color;
    }

    public float getRadius() {
        return radius;
    }

    public float getDy() {
        return dy;
    }

    public float getDx() {
        return dx;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
