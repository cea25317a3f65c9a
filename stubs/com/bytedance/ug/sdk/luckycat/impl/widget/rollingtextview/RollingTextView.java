// Stand-in for the growth (luckycat) SDK's rolling-number widget (not served): a TextView that shows
// the text it is given at once; the animation settings and char orders are kept, not played.
package com.bytedance.ug.sdk.luckycat.impl.widget.rollingtextview;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RollingTextView extends TextView {
    private long animationDuration;
    private TimeInterpolator animationInterpolator;
    private CharStrategy charStrategy;
    private final StringBuilder charOrder = new StringBuilder();

    public RollingTextView(Context context) { super(context); }

    public RollingTextView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAnimationDuration(long duration) { animationDuration = duration; }

    public long getAnimationDuration() { return animationDuration; }

    public void setAnimationInterpolator(TimeInterpolator interpolator) { animationInterpolator = interpolator; }

    public void setCharStrategy(CharStrategy strategy) { charStrategy = strategy; }

    public CharStrategy getCharStrategy() { return charStrategy; }

    /** Shows the text (with or without the roll, which is not played here). */
    public void f(CharSequence text, boolean animate) { setText(text); }

    /** Adds a char order the digits roll through. */
    public void e(CharSequence order) { charOrder.append(order); }
}
