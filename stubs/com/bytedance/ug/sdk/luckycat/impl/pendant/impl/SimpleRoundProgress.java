// Stand-in for the growth (luckycat) SDK's pendant ring (not served): keeps the progress it is given and redraws.
package com.bytedance.ug.sdk.luckycat.impl.pendant.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SimpleRoundProgress extends View {
    private float progress;

    public SimpleRoundProgress(Context context) {
        super(context);
    }

    public SimpleRoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }
}
