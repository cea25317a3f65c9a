/*
 * Lets a subclass build each marquee row by implementing createItemView, which
 * generateMarqueeItemView forwards to unchanged.
 */
package com.hk.zalratec.widget.marquee;

import android.content.Context;
import android.view.View;

/**
 * A marquee row maker written as createItemView.
 */
public abstract class MarqueeAdapter<T extends View, E> extends MarqueeFactory<T, E> {

    public MarqueeAdapter(Context context) {
        super(context);
    }

    public abstract T createItemView(E data);

    /**
     * setData calls this once per data item, in list order.
     */
    @Override
    public T generateMarqueeItemView(E data) {
        return createItemView(data);
    }
}
