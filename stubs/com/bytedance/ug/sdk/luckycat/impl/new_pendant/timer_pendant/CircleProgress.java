// Stand-in for the growth (luckycat) SDK's round progress view of the timer pendant (not served): a plain view that
// keeps the progress and its maximum the pendant sets.
package com.bytedance.ug.sdk.luckycat.impl.new_pendant.timer_pendant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgress extends View {
    private int maxProgress;
    private int progress;

    public CircleProgress(Context context) {
        super(context);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }
}
