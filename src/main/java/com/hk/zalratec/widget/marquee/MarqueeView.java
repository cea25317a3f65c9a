package com.hk.zalratec.widget.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import androidx.annotation.AnimRes;

import java.util.List;

/**
 * Shows the rows of its factory one at a time, flipping to the next at the flip interval with the
 * given in and out animations.
 */
public class MarqueeView<T extends View, E> extends ViewFlipper {

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        factory.attach(this);
        showViews(factory.getMarqueeViews());
    }

    public void setAnimations(@AnimRes int inAnimResId, @AnimRes int outAnimResId) {
        setInAnimation(AnimationUtils.loadAnimation(getContext(), inAnimResId));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), outAnimResId));
    }

    void showViews(List<T> views) {
        removeAllViews();
        for (T view : views) {
            addView(view);
        }
    }
}
