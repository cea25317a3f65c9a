/*
 * Turns a data list into one row view per item and keeps them in mViews.
 * MarqueeView.setMarqueeFactory calls attach and then shows the current rows. After that, each
 * setData rebuilds the list and pushes it to the attached view.
 */
package com.hk.zalratec.widget.marquee;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the rows of a {@link MarqueeView}: one view per data item.
 */
public abstract class MarqueeFactory<T extends View, E> {

    protected final Context mContext;
    protected final List<T> mViews = new ArrayList<>();
    protected List<E> datas;
    private MarqueeView<T, E> marqueeView;

    public MarqueeFactory(Context mContext) {
        this.mContext = mContext;
    }

    public abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        this.datas = datas;
        // Old rows are dropped first, so a null list leaves no rows. The attached view is then
        // emptied too.
        mViews.clear();
        if (datas != null) {
            for (E data : datas) {
                mViews.add(generateMarqueeItemView(data));
            }
        }
        if (marqueeView != null) {
            marqueeView.showViews(mViews);
        }
    }

    public List<T> getMarqueeViews() {
        return mViews;
    }

    void attach(MarqueeView<T, E> view) {
        this.marqueeView = view;
    }
}
