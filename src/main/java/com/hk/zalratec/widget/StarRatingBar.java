/*
 * Builds a horizontal row of star ImageViews in which each star stands for two rating units, so an
 * odd value shows a half star. setRating(total, selected, margin) rebuilds every child from the
 * three star drawables. The listener set by setClick is captured while the row is built, so stars
 * are clickable only if it was set first. setOnRatingListener turns the row into a five-star
 * picker whose taps re-render the row and report a whole-star score.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.hk.zalratec.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.image.ScreenUtils;

public class StarRatingBar extends LinearLayout {

    /**
     * Rating units for the five-star picker, two per star.
     */
    private static final int PICKER_TOTAL = 10;

    private OnStarClickListener clickListener;
    private OnRatingListener ratingListener;
    private Drawable bgStar;
    private Drawable halfStar;
    private Drawable star;
    private Context context;

    public StarRatingBar(Context context) {
        this(context, null);
    }

    public StarRatingBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs);
    }

    /**
     * The empty, half and full star drawables come from styleable indices 0, 1 and 2; any left
     * unset stay null and their stars show no image.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StarRatingBar);
        bgStar = typedArray.getDrawable(0);
        halfStar = typedArray.getDrawable(1);
        star = typedArray.getDrawable(2);
        typedArray.recycle();
        setOrientation(HORIZONTAL);
    }

    @SensorsDataInstrumented
    private void onStarClicked(int pos, View view) {
        clickListener.onRatingSelected(pos);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Builds total / 2 stars; the first selected / 2 are full, and an odd selected makes the next
     * one half, e.g. total 10 and selected 7 give 3 full, 1 half and 1 empty, while an odd total
     * loses its last unit and margin, in dp, goes on each star's right side.
     */
    public void setRating(int total, int selected,int margin) {
        removeAllViews();
        int fullStars = total / 2;
        int numSelected = selected / 2;
        boolean hasHalf = selected % 2 == 1;
        int dp2px = ScreenUtils.dp2px(margin);
        for (int i = 0; i < fullStars; i++) {
            ImageView v = new ImageView(context);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, dp2px, 0);
            v.setLayoutParams(lp);
            Drawable d;
            if (i < numSelected) {
                d = star;
            } else {
                if (hasHalf) {
                    hasHalf = false;
                    d = halfStar;
                } else {
                    d = bgStar;
                }
            }
            if (clickListener != null) {
                final int pos = i;
                v.setOnClickListener(view -> onStarClicked(pos, view));
            }
            v.setImageDrawable(d);
            addView(v);
        }
    }

    public void setBgStar(Drawable bgStar) {
        this.bgStar = bgStar;
    }

    public void setClick(OnStarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setStar(Drawable star) {
        this.star = star;
    }

    /**
     * Makes the bar a five-star picker: a tap on star n (1-based) selects n stars and reports n.
     */
    public void setOnRatingListener(OnRatingListener ratingListener) {
        this.ratingListener = ratingListener;
        // Star index i becomes score i + 1, e.g. the third star shows three full stars and reports
        // 3.
        setClick(position -> setRating(position + 1, true));
        // Redrawn so the stars pick up the click listener.
        setRating(PICKER_TOTAL, 0, 0);
    }

    /**
     * Shows score (1 to 5) of five stars selected; with notify the rating listener hears it.
     */
    public void setRating(int score, boolean notify) {
        // score * 2 units always give whole stars, built with no margin.
        setRating(PICKER_TOTAL, score * 2, 0);
        if (notify && ratingListener != null) {
            ratingListener.onRating(this, score);
        }
    }

    public interface OnRatingListener {
        void onRating(View view, int score);
    }

    public interface OnStarClickListener {
        void onRatingSelected(int position);
    }

}
