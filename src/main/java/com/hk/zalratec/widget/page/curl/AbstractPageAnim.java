/*
 * Defines the shared state and contract for page-turn animations drawn on a view. The constructor
 * derives the page size from the view size and paddings and creates a linearly interpolated
 * Scroller on the view's context. Touches are recorded through setTouchDown and updateTouch.
 * Subclasses implement drawing, touch handling and scroll stepping, and consult the PageController
 * about neighbouring pages. release drops the view, controller and scroller, so members that use
 * them cannot run after it.
 */
package com.hk.zalratec.widget.page.curl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

public abstract class AbstractPageAnim {
    public enum Direction {
        NONE(true), NEXT(true), PRE(true), UP(false), DOWN(false);
        Direction(boolean isHorizontal) {
        }
    }

    /**
     * Callbacks into the page host; the animations in these files call only hasPre, hasNext,
     * getView and refreshPage.
     */
    public interface PageController{
        boolean hasPre();
        boolean hasNext();
        View getView();
        int getPageIndex();
        void setPageIndex(int pageIndex);
        int getPageCount();
        void scrollTo(int x, int y, int totalPages, int pageIndex);
        void startScroll(int curX, int curY, int totalPages, int pageIndex);
        String getPageId();
        String name();
        void refreshPage();
    }

    protected Direction direction = Direction.NONE;
    protected boolean isAnimating = false;

    protected int viewWidth;
    protected int viewHeight;
    protected int horizontalPadding;
    protected int topPadding;
    protected int bottomPadding;
    protected int pageWidth;
    protected int pageHeight;

    protected float touchX, touchY;
    protected float touchDownX, touchDownY;
    /**
     * Y of the previous touch sample, kept so consecutive moves can be compared; a press resets it
     * to the down Y.
     */
    protected float prevTouchY;

    protected View view;
    protected PageController controller;
    protected Scroller scroller;

    public AbstractPageAnim(int ww, int wh, int hp, int tp, int bp, View view, PageController controller) {
        this.viewWidth = ww;
        this.viewHeight = wh;
        this.horizontalPadding = hp;
        this.topPadding = tp;
        this.bottomPadding = bp;

        // 重置宽高
        this.pageWidth = viewWidth - horizontalPadding * 2;
        // Page area is the view minus the horizontal padding on both sides and the top plus bottom
        // padding, e.g. a 1080x1920 view with hp 20, tp 50, bp 70 gives a 1040x1800 page.
        this.pageHeight = viewHeight - topPadding - bottomPadding;

        this.view = view;
        this.controller = controller;
        this.scroller = new Scroller(this.view.getContext(), new LinearInterpolator());
    }

    public void release() {
        view = null;
        controller = null;
        scroller = null;
    }

    public boolean isRunning() {
        return isAnimating;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setTouchDown(float x, float y) {
        touchDownX = x;
        touchDownY = y;
        prevTouchY = touchDownY;
    }

    public void updateTouch(float x, float y) {
        // The old current Y is shifted into prevTouchY before being overwritten, so the previous
        // sample survives exactly one update.
        prevTouchY = touchY;
        touchX = x;
        touchY = y;
    }

    /**
     * Only raises the flag; subclasses override this to also launch the scroller after calling
     * super.
     */
    public void startAnimating() {
        if (isAnimating) {
            return;
        }
        isAnimating = true;
    }

    public abstract void abortAnim();
    public abstract void draw(Canvas canvas);
    public abstract Bitmap getNextBitmap();
    public abstract Bitmap getDisplayBitmap();
    public abstract boolean onTouchEvent(MotionEvent event);
    public abstract void computeScroll();
}
