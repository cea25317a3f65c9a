package com.hk.zalratec.module.recommend.tab.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame around a recommendation row whose exposure is reported: a row still shown DURATION ms
 * after it came on screen hands its book to RecommendBookExposureManager.
 */
public class ExposureFrameLayout extends FrameLayout {

    /** The book this row shows, set by the binder on every bind. */
    private String bookId;

    private final Runnable report = () -> {
        if (bookId != null && isShown()) {
            RecommendBookExposureManager.INSTANCE.pushBookId(bookId);
        }
    };

    public ExposureFrameLayout(Context context) {
        super(context);
    }

    public ExposureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(report, RecommendBookExposureManagerKt.DURATION);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(report);
        super.onDetachedFromWindow();
    }
}
