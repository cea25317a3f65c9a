/*
 * Builds on PagerTitleView, whose onLeave and onEnter move the colour, and scales the title
 * between 1 and minScale by the same percentages.
 */
package com.hk.zalratec.widget;

import android.content.Context;

/**
 * A tab title that is full size while its page is current and shrunk to minScale otherwise, its
 * colour passing with the scale.
 */
public class ScalePagerTitleView extends PagerTitleView {

    private float minScale = 0.75f;

    public ScalePagerTitleView(Context context) {
        super(context);
    }

    public float getMinScale() {
        return minScale;
    }

    /**
     * A new minScale applies only from the next selection or paging callback; the current scale is
     * left alone.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScaleX(1f);
        setScaleY(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScaleX(minScale);
        setScaleY(minScale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Linear from 1 to minScale: with minScale 0.75 and leavePercent 0.4, scale is 1 - 0.25 *
        // 0.4 = 0.9.
        float scale = 1f + (minScale - 1f) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // The reverse path: with the default minScale, enterPercent 0.4 gives 0.75 + 0.25 * 0.4 =
        // 0.85.
        float scale = minScale + (1f - minScale) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }
}
