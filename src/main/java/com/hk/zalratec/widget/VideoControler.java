/*
 * Layout that turns a short, nearly stationary touch into an OnTouchClickListener.onClick call.
 * This works both when touches reach the layout directly and when they are headed for its
 * children. DOWN records the x position and the time. An UP less than 4 pixels away horizontally
 * and under 400 ms later fires the listener and consumes the event.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VideoControler extends RelativeLayout {

    /**
     * Both touch paths share these values. downTime stays 0 until the first DOWN, and the UP
     * checks use that to ignore an UP with no recorded DOWN.
     */
    private float downX;
    private long downTime = 0;
    private OnTouchClickListener touchListener;

    public VideoControler(@NonNull Context context) {
        super(context);
    }

    public VideoControler(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_UP:
                // Returning true here takes the gesture from the child, which then receives a
                // cancel instead of the UP. For example, DOWN at x 100 and UP at x 102 after 300
                // ms fires the listener, while UP at x 105 does not. Vertical movement is not
                // checked.
                if (Math.abs(ev.getX() - downX) < 4 && touchListener != null && downTime > 0 && System.currentTimeMillis() - downTime < 400) {
                    touchListener.onClick();
                    return true;
                }
                break;

            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downTime = System.currentTimeMillis();
                // Claiming DOWN makes the UP arrive here when no child took the gesture.
                return true;

            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < 4 && touchListener != null && downTime > 0 && System.currentTimeMillis() - downTime < 400) {
                    touchListener.onClick();
                    return true;
                }
                break;

            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setOnTouchClickListener(@Nullable OnTouchClickListener listener) {
        this.touchListener = listener;
    }

    public interface OnTouchClickListener {
        void onClick();
    }
}
