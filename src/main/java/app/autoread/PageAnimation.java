package app.autoread;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

/**
 * How the reader's page view turns pages: draws the pages, follows the finger and runs the turn.
 * The page area is the view less marginWidth on each side and marginTop/marginBottom.
 */
public abstract class PageAnimation {

    /**
     * The way a turn goes: NEXT and PRE for the page modes, UP and DOWN for the scroll mode.
     */
    public enum PageDirection {
        NONE, NEXT, PRE, UP, DOWN
    }

    /**
     * What the animation asks of the page view.
     */
    public interface AnimationCallback {
        /**
         * Advances the loader to the next page; false when there is none.
         */
        boolean hasNext();

        /**
         * Goes back to the previous page; false when there is none.
         */
        boolean goPrePage();

        /**
         * A started turn was taken back: the previous page is restored.
         */
        void cancelPageTurn();

        int getCurPageIndex();

        String getChapterKey();

        int getChapterIndex();

        String name();

        boolean isCurChapterUnlocked();

        void setContainerTop(int containerTop);

        View getContainer();

        void setMoveRegion(int region, int start, int end, int chapterChanged);

        void setMoveRegionEnd(int region, int start, int end, int chapterChanged);

        /**
         * Auto-reading stopped: the stored page mode is applied again.
         */
        void reviewPageMode();

        /**
         * The number of pages of the chapter being shown.
         */
        int getPageCount();

        /**
         * Draws the page the loader is on into the bitmap the animation is filling.
         */
        void prepareTile();

        /**
         * A page has been scrolled fully past.
         */
        void onPageFinished();

        void onCurrentPage(int top, int bottom, int pageIndex, int pageCount);

        void onNextPage(int top, int bottom, int pageIndex, int pageCount);

        /**
         * Whether auto-scrolling may go on; false stops it.
         */
        boolean shouldStopAutoScroll();
    }

    protected View view;
    protected AnimationCallback callback;
    protected Scroller scroller;
    protected PageDirection direction = PageDirection.NONE;
    protected boolean animating = false;
    /**
     * True while the page scrolls by itself (auto-reading).
     */
    public boolean autoScrolling = false;

    protected final int width;
    protected final int height;
    protected final int marginWidth;
    protected final int translateY;
    protected final int clipWidth;
    protected final int pageHeight;

    protected float startX, startY;
    protected float touchX, touchY;
    protected float lastX, lastY;
    protected float offset, lastOffset;

    public PageAnimation(int width, int height, View view, AnimationCallback callback) {
        this(width, height, 0, 0, 0, view, callback);
    }

    public PageAnimation(int width, int height, int marginWidth, int marginTop, int marginBottom, View view, AnimationCallback callback) {
        this.width = width;
        this.height = height;
        this.marginWidth = marginWidth;
        this.translateY = marginTop;
        this.clipWidth = width - marginWidth * 2;
        this.pageHeight = height - marginTop - marginBottom;
        this.view = view;
        this.callback = callback;
        this.scroller = new Scroller(view.getContext(), new LinearInterpolator());
    }

    /**
     * Where the finger went down; the turn is measured from here.
     */
    public void pressAt(float x, float y) {
        startX = x;
        startY = y;
        lastX = x;
        lastY = y;
        touchX = x;
        touchY = y;
        offset = y;
        lastOffset = y;
    }

    /**
     * Where the finger is now.
     */
    public void moveTo(float x, float y) {
        lastX = touchX;
        lastY = touchY;
        lastOffset = offset;
        touchX = x;
        touchY = y;
        offset = y;
    }

    public void setDirection(PageDirection direction) {
        this.direction = direction;
    }

    public PageDirection getDirection() {
        return direction;
    }

    public boolean isRunning() {
        return animating;
    }

    /**
     * Lets go of the view and the callback; the animation is not used again.
     */
    public void release() {
        view = null;
        callback = null;
    }

    public abstract boolean handleTouch(MotionEvent event);

    public abstract void drawTiles(Canvas canvas);

    /**
     * Moves the running turn one step; called from the view's computeScroll.
     */
    public abstract void updateFling();

    /**
     * Starts the turn from the current touch point to its end.
     */
    public abstract void startFling();

    /**
     * Ends the running turn at once.
     */
    public abstract void stopFling();

    /**
     * The bitmap behind the pages.
     */
    public abstract Bitmap getFrameBitmap();

    /**
     * The bitmap of the page shown before the turn.
     */
    public abstract Bitmap getCurrentBitmap();

    /**
     * The bitmap the loader draws the page to show into.
     */
    public abstract Bitmap getDisplayBitmap();
}
