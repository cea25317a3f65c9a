package com.hk.zalratec.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A tab title that is opaque while its page is current and faded otherwise, passing between the
 * two as the pages move.
 */
public class PagerAlphaTitleView extends SimplePagerTitleView {

    private static final float NORMAL_ALPHA = 0.6f;

    public PagerAlphaTitleView(Context context) {
        super(context);
        setAlpha(NORMAL_ALPHA);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setAlpha(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setAlpha(NORMAL_ALPHA);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setAlpha(1f + (NORMAL_ALPHA - 1f) * leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setAlpha(NORMAL_ALPHA + (1f - NORMAL_ALPHA) * enterPercent);
    }
}
