/*
 * Holds the look of one empty-content row for ContentItemViewBinder: text, an optional image
 * resource, top margin, paddings, background color, image visibility and text size. All fields
 * start with defaults, and only text, image and text size have setters.
 */
package app.loadmore;

import android.view.View;

public class ContentItem {
    CharSequence text="空空如也～";
    /**
     * Null makes the binder show its default loading image instead.
     */
    Integer imageRes;
    /**
     * -1 means no explicit margin: the binder then fully centers the content rather than
     * offsetting it from the top.
     */
    int topMargin=-1;
    int paddingTop=0;
    int paddingBottom=0;
    int backgroundColor=0;
    int visibility= View.VISIBLE;
    int textSize=15;

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public CharSequence getText() {
        return text;
    }
    public Integer getImageRes() {
        return imageRes;
    }
    public int getVisibility() {
        return visibility;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    /**
     * Widened to float for TextView.setTextSize, which reads the value as sp.
     */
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
