/*
 * A view with no drawing of its own that always measures itself as a square whose side is the
 * smaller of the two offered sizes.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * @Description: 转盘跑动层
 */
public class TurntableRunView extends View {


    public TurntableRunView(Context context) {
        this(context, null);
    }

    public TurntableRunView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TurntableRunView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Modes are ignored and only sizes are used. Example: offered 1080 by 1500, it measures
        // 1080 by 1080.
        int mMinSize = Math.min(width, height);
        setMeasuredDimension(mMinSize, mMinSize);
    }


}
