package com.hk.zalratec.module.recommend.tab.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame around a recommendation row whose exposure is reported.
 */
public class ExposureFrameLayout extends FrameLayout {

    /** The book this row shows, set by the binder on every bind. */
    private String bookId;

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
}
