/*
 * Groups four ShadowStyle slots. The public fields can be reassigned directly, and a slot holds
 * null if it was constructed with null; SideStylesBuilder never passes null.
 */
package style;

public class SideStyles {

    public ShadowStyle first;

    public ShadowStyle second;

    public ShadowStyle third;

    public ShadowStyle fourth;

    public SideStyles(ShadowStyle first, ShadowStyle second, ShadowStyle third, ShadowStyle fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public ShadowStyle getFirst() {
        return first;
    }

    public ShadowStyle getSecond() {
        return second;
    }

    public ShadowStyle getThird() {
        return third;
    }

    public ShadowStyle getFourth() {
        return fourth;
    }
}
