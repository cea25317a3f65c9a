/*
 * Implements a bitmap-based drag-or-tap page turn: two page-sized bitmaps hold the current and
 * next page, and onTouchEvent turns the gesture into a direction, a reversed flag and the
 * animating flag. While animating, draw delegates to drawAnimFrame; otherwise it calls drawStatic
 * and notifies the listener. On release, startAnimating (overridden by subclasses) starts the
 * scroller. computeScroll then feeds scroller positions back through updateTouch until the target
 * is reached. At that point onScrollEnd fires unless the turn was reversed. An optional
 * AnimListener also hears aborts and every static draw.
 */
package com.hk.zalratec.widget.page.curl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 基于Bitmap的翻页效果基类
 */
public abstract class BitmapPageAnim extends AbstractPageAnim {
    /**
     * Whether a press has been seen for the current gesture; a MOVE arriving without one starts
     * the gesture itself.
     */
    private boolean touching;

    /**
     * True when the latest move went against the chosen turn direction, i.e. the finger is pulling
     * the page back.
     */
    protected boolean isReversed = false;

    /**
     * Coordinates of the last handled move; both being zero marks the first move past the slop,
     * which is where the direction is chosen.
     */
    private int lastX = 0;
    private int lastY = 0;

    /**
     * Set once the finger leaves the touch-slop square around the down point, and stays set for
     * the rest of the gesture.
     */
    private boolean hasMoved = false;
    private boolean isNextDir = false;
    /**
     * Set when the chosen direction has no page; it blocks further move handling and the release
     * animation.
     */
    private boolean noMorePages = false;

    protected Bitmap curBitmap, nextBitmap;
    public BitmapPageAnim(int ww, int wh, View view, PageController controller) {
        this(ww, wh, 0, 0, 0, view, controller);
    }

    public BitmapPageAnim(int ww, int wh, int hp, int tp, int bp, View view, PageController controller) {
        super(ww, wh, hp, tp, bp, view, controller);
        // Both bitmaps match the page size, not the view size, and use the shared pixel config.
        curBitmap = Bitmap.createBitmap(pageWidth, pageHeight, PageConfig.bitmapConfig);
        nextBitmap = Bitmap.createBitmap(pageWidth, pageHeight, PageConfig.bitmapConfig);
    }

    /**
     * Clears the per-gesture flags and the animating flag; touching and the bitmaps are left
     * unchanged.
     */
    private void resetState() {
        lastX = 0;
        lastY = 0;

        hasMoved = false;
        noMorePages = false;
        isNextDir = false;
        isReversed = false;
        isAnimating = false;
    }

    @Override
    public void abortAnim() {
        // Acts only while the scroller runs: the listener is told first, then the touch point
        // jumps to the scroll target so the next frame shows the end position.
        if (!scroller.isFinished()) {
            if (animListener != null) {
                animListener.onAbort();
            }

            scroller.abortAnimation();
            isAnimating = false;
            updateTouch(scroller.getFinalX(), scroller.getFinalY());
            view.postInvalidate();
        }
    }

    @Override
    public void release() {
        super.release();
        if (curBitmap != null && !curBitmap.isRecycled()) {
            curBitmap.recycle();
        }
        if (nextBitmap != null && !nextBitmap.isRecycled()) {
            nextBitmap.recycle();
        }
        curBitmap = null;
        nextBitmap = null;
    }

    @Override
    public void draw(Canvas canvas) {
        if (isAnimating) {
            drawAnimFrame(canvas);
        } else {
            drawStatic(canvas);
            if (animListener != null) {
                animListener.onDrawn();
            }
        }
    }

    public abstract void drawStatic(Canvas canvas);
    public abstract void drawAnimFrame(Canvas canvas);

    @Override
    public Bitmap getNextBitmap() {
        return nextBitmap;
    }

    @Override
    public Bitmap getDisplayBitmap() {
        return nextBitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int)event.getX();
        int y = (int)event.getY();
        // The touch point is updated before the switch so every action, including the press, works
        // with the current coordinates.
        updateTouch(x, y);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //重置状态
                resetState();
                setTouchDown(x, y);
                // Aborting a running scroll on press lets the new drag start from the finished
                // position.
                abortAnim();
                touching = true;
                break;
            case MotionEvent.ACTION_MOVE: {
                //设置翻页的方向
                if (!touching) {
                    resetState();
                    setTouchDown(x, y);
                    abortAnim();
                    touching = true;
                }

                final int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                if (!hasMoved) {
                    // Movement is judged against the total offset from the down point on either
                    // axis, not against the previous move.
                    hasMoved = Math.abs(touchDownX - x) > slop || Math.abs(touchDownY - y) > slop;
                }
                if (hasMoved && !noMorePages) {
                    // On the first move past the slop, the direction is fixed from the total drag:
                    // rightward means previous, otherwise next. For example, down at x=500 and now
                    // at x=540 gives PRE. If there is no page that way, the gesture is flagged and
                    // ignored.
                    if (lastX == 0 && lastY == 0) {
                        if (x - touchDownX > 0) {
                            isNextDir = false;
                            boolean hasPre = controller.hasPre();
                            setDirection(Direction.PRE);
                            if (!hasPre) {
                                noMorePages = true;
                                return true;
                            }
                        } else {
                            isNextDir = true;
                            boolean hasNext = controller.hasNext();
                            setDirection(Direction.NEXT);
                            if (!hasNext) {
                                noMorePages = true;
                                return true;
                            }
                        }
                    } else if (isNextDir) {
                        // For a next turn, moving right since the last move counts as reversing;
                        // for a previous turn, moving left does. Equal x counts as not reversed.
                        if (x - lastX > 0) {
                            isReversed = true;
                        } else {
                            isReversed = false;
                        }
                    } else {
                        if (x - lastX < 0) {
                            isReversed = true;
                        } else {
                            isReversed = false;
                        }
                    }

                    lastX = x;
                    lastY = y;

                    // Each accepted move marks the animation as running and redraws, so
                    // drawAnimFrame follows the finger.
                    isAnimating = true;
                    view.invalidate();
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                // A release without movement is a tap. The left half of the view (x < viewWidth/2,
                // e.g. x=300 on a 1080-wide view) goes back and the right half goes forward. No
                // page in that direction ends handling without animating.
                if (!hasMoved) {
                    if (x < viewWidth / 2) {
                        isNextDir = false;
                    } else {
                        isNextDir = true;
                    }

                    if (isNextDir) {
                        boolean hasNext = controller.hasNext();
                        setDirection(Direction.NEXT);
                        if (!hasNext) {
                            return true;
                        }
                    } else {
                        boolean hasPre = controller.hasPre();
                        setDirection(Direction.PRE);
                        if (!hasPre) {
                            return true;
                        }
                    }
                }

                // A reversed drag asks the controller to refresh its page before the settle
                // animation starts.
                if(isReversed){
                    controller.refreshPage();
                }
                // Skipped when the drag found no page, so no scroll is started.
                if (!noMorePages) {
                    startAnimating();
                    view.invalidate();
                }
                touching = false;
            }
            break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops all state and redraws the static page instead of
                // settling.
                resetState();
                touching = false;
                view.invalidate();
                break;
        }

        return true;
    }

    @Override
    public void computeScroll() {
        // Steps the scroller and redraws via postInvalidate on each step. When the current
        // position equals the target, the animation ends, and onScrollEnd fires only for a
        // non-reversed turn.
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            updateTouch(x, y);
            if (scroller.getFinalX() == x && scroller.getFinalY() == y) {
                isAnimating = false;
                if (animListener != null && !isReversed) {
                    animListener.onScrollEnd();
                }
            }
            view.postInvalidate();
        }
    }

    /**
     * Exchanges the two bitmap references without copying, so the page held as next becomes the
     * current one.
     */
    public void swapBitmaps() {
        Bitmap temp = curBitmap;
        curBitmap = nextBitmap;
        nextBitmap = temp;
    }

    /**
     * Optional hooks around the animation: end of the settle scroll, each static draw, and an
     * abort of a running scroll.
     */
    public interface AnimListener{
        void onScrollEnd();
        void onDrawn();
        void onAbort();
    }

    private AnimListener animListener;
    public void setAnimListener(AnimListener animListener){
        this.animListener = animListener;
    }

}
