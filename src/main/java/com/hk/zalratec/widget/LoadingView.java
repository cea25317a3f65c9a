/*
 * Built hidden; startLoading and stopLoading only switch visibility, so the indeterminate
 * animation runs while the view is visible.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

/**
 * An indeterminate spinner that turns only between startLoading and stopLoading.
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        // INVISIBLE rather than GONE keeps the spinner's space in the layout, so showing it does
        // not shift other views.
        setVisibility(View.INVISIBLE);
    }

    public void startLoading() {
        setVisibility(View.VISIBLE);
    }

    public void stopLoading() {
        setVisibility(View.INVISIBLE);
    }
}
