package app.autoread;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The turn of the page modes. A drag to the left turns to the next page and a drag to the right
 * to the previous one; the first move past the touch slop picks the direction. Dragging back
 * against that direction takes the turn back when the finger lifts. A tap turns forward on the
 * right half and back on the left half. The end of each turn is reported to the listener.
 */
abstract class HorizonAnimation extends PageAnimation implements AnimationWithListener {

    /**
     * The page shown when the finger went down; the loader draws the new page into nextBitmap.
     */
    protected Bitmap currBitmap;
    protected Bitmap nextBitmap;
    protected boolean cancel = false;
    private boolean moved = false;
    private boolean noPage = false;
    private boolean pressed = false;
    private Listener listener;
    private float moveX = 0;
    private final int touchSlop;

    HorizonAnimation(int width, int height, View view, AnimationCallback callback) {
        super(width, height, view, callback);
        currBitmap = Bitmap.createBitmap(width, height, Defaults.BITMAP_CONFIG);
        nextBitmap = Bitmap.createBitmap(width, height, Defaults.BITMAP_CONFIG);
        touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    /**
     * The page turns while the finger moves (or while the turn runs by itself).
     */
    abstract void drawMove(Canvas canvas);

    /**
     * Starts the rest of the turn from the touch point; dx is the way the touch x still goes.
     */
    abstract int finishDistance();

    @Override
    public void pressAt(float x, float y) {
        super.pressAt(x, y);
        // The page on screen is kept, so it can be moved away while the loader draws the new one.
        currBitmap.eraseColor(Color.TRANSPARENT);
        new Canvas(currBitmap).drawBitmap(nextBitmap, 0, 0, null);
        cancel = false;
        moveX = 0;
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        moveTo(x, y);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                press(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // A MOVE without a preceding DOWN (the page view took the gesture from a child)
                // starts the drag here.
                if (!pressed) {
                    press(x, y);
                }
                if (!moved) {
                    moved = Math.abs(startX - x) > touchSlop || Math.abs(startY - y) > touchSlop;
                }
                if (moved) {
                    if (direction == PageDirection.NONE) {
                        if (x - startX > 0) {
                            direction = PageDirection.PRE;
                            if (!callback.goPrePage()) {
                                noPage = true;
                                return true;
                            }
                        } else {
                            direction = PageDirection.NEXT;
                            if (!callback.hasNext()) {
                                noPage = true;
                                return true;
                            }
                        }
                    } else if (!noPage) {
                        cancel = direction == PageDirection.NEXT ? x - moveX > 0 : x - moveX < 0;
                    }
                    moveX = x;
                    if (!noPage) {
                        animating = true;
                        view.invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                pressed = false;
                if (!moved) {
                    direction = x < width / 2f ? PageDirection.PRE : PageDirection.NEXT;
                    boolean hasPage = direction == PageDirection.NEXT ? callback.hasNext() : callback.goPrePage();
                    if (!hasPage) {
                        return true;
                    }
                }
                if (noPage) {
                    return true;
                }
                if (cancel) {
                    callback.cancelPageTurn();
                }
                startFling();
                view.invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    private void press(float x, float y) {
        pressed = true;
        moved = false;
        noPage = false;
        animating = false;
        direction = PageDirection.NONE;
        stopFling();
        pressAt(x, y);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void prepareNext() {
        // The page on screen was kept in currBitmap at pressAt.
    }

    /**
     * The turn has ended: a taken-back turn draws the restored page again, and the page now shown
     * is reported.
     */
    void endTurn() {
        animating = false;
        if (listener != null) {
            if (cancel) {
                listener.onRefresh();
            }
            listener.onContainerUpdate();
            listener.onPageEnd();
        }
    }

    @Override
    public void drawTiles(Canvas canvas) {
        if (animating) {
            drawMove(canvas);
        } else {
            canvas.drawBitmap(nextBitmap, 0, 0, null);
        }
    }

    @Override
    public void startFling() {
        animating = true;
        int dx = finishDistance();
        int duration = Math.max(1, 400 * Math.abs(dx) / Math.max(1, width));
        scroller.startScroll((int) touchX, 0, dx, 0, duration);
    }

    @Override
    public void updateFling() {
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrX(), scroller.getCurrY());
            if (scroller.getFinalX() == scroller.getCurrX() && scroller.getFinalY() == scroller.getCurrY()) {
                endTurn();
            }
            if (view != null) {
                view.postInvalidate();
            }
        }
    }

    @Override
    public void stopFling() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            animating = false;
            moveTo(scroller.getFinalX(), scroller.getFinalY());
            endTurn();
            if (view != null) {
                view.postInvalidate();
            }
        }
    }

    @Override
    public Bitmap getFrameBitmap() {
        return nextBitmap;
    }

    @Override
    public Bitmap getCurrentBitmap() {
        return currBitmap;
    }

    @Override
    public Bitmap getDisplayBitmap() {
        return nextBitmap;
    }

    /**
     * How far a page that follows the finger has moved in: from the down point to the finger, at
     * most the page width.
     */
    protected int followDistance() {
        int dis = (int) (width - startX + touchX);
        return Math.min(dis, width);
    }
}
