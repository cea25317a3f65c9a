/*
 * Forwards every scroll change and the first touch of each gesture to one ScrollListener, which
 * setOnScrollChanged replaces; with none set, both calls are skipped.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that reports its scroll position and the start of a touch to a listener.
 */
public class RecycleScrollView extends NestedScrollView {

    private ScrollListener scrollListener;

    public RecycleScrollView(Context context) {
        super(context);
    }

    public RecycleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChanged(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // onInterceptTouchEvent sees ACTION_DOWN before any child handles it, so the listener also
        // hears of touches that land on children; getActionMasked drops the pointer index bits.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && scrollListener != null) {
            scrollListener.onActionDown();
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface ScrollListener {
        /**
         * Receives the new and previous scroll offsets, as passed to onScrollChanged.
         */
        void onScroll(int l, int t, int oldl, int oldt);

        void onActionDown();
    }
}
