/*
 * Holds the look of an empty-state list row: text, an optional image resource, image visibility,
 * top margin, text size, vertical padding and background color. A binder reads these values each
 * time it draws the row. Only text, image and text size have public setters, so the other fields
 * keep their defaults unless code in the same package assigns them.
 */
package com.dalreto.base.ui.widget.recycleview.multitype.loadmore;

import android.view.View;

public class EmptyItem {

    CharSequence text = "空空如也～";

    /**
     * Null makes the binder fall back to its default image resource.
     */
    Integer imageRes;

    int imageVisibility =View.VISIBLE;

    /**
     * -1 means "no margin": the binder then centers the content both ways instead of pinning it
     * below the top.
     */
    int topMargin  = -1;

    int textSize = 15;

    int paddingTop = 0;

    int paddingBottom = 0;

    int backgroundColor = 0;

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public CharSequence getText() {
        return text;
    }

    public Integer getImageRes() {
        return imageRes;
    }

    public int getImageVisibility() {
        return imageVisibility;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public void setImageRes(Integer imageRes) {
        this.imageRes = imageRes;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
