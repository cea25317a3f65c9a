package com.hk.zalratec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A SmartRefreshLayout that drops a touch event it fails on (a pointer index gone out of range
 * while a nested list changes under the finger) instead of letting the exception end the app.
 */
public class SafeSmartRefreshLayout extends SmartRefreshLayout {

    public SafeSmartRefreshLayout(Context context) {
        super(context);
    }

    public SafeSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        try {
            return super.dispatchTouchEvent(e);
        } catch (IllegalArgumentException | IndexOutOfBoundsException ex) {
            return false;
        }
    }
}
