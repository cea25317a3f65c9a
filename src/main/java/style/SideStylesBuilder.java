/*
 * Builds a SideStyles with a disabled grey default in every slot it was not given. Only the shadow
 * slot, which becomes the fourth, has a setter, so the first three slots always get the default.
 */
package style;

import androidx.annotation.ColorInt;

public class SideStylesBuilder {

    private ShadowStyle first;

    private ShadowStyle second;

    private ShadowStyle third;

    private ShadowStyle shadow;

    public SideStylesBuilder() {
    }

    public SideStyles build() {
        // One default instance fills every empty slot, so changing a public field on one of them
        // changes the others as well.
        ShadowStyle defaultStyle = new ShadowStyle(false, 0xFF666666, 0, 0, 0);
        this.first = first == null ? defaultStyle : first;
        this.second = second == null ? defaultStyle : second;
        this.third = third == null ? defaultStyle : third;
        this.shadow = shadow == null ? defaultStyle : shadow;
        // These fields now hold the defaults assigned above, so the result never contains null.
        return new SideStyles(first, second, third, shadow);
    }

    public SideStylesBuilder withShadow(boolean enabled, @ColorInt int color, float dx, float dy, float radius) {
        this.shadow = new ShadowStyle(enabled, color, dx, dy, radius);
        return this;
    }
}
