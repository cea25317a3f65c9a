/*
 * Shows pages as a continuous vertical scroll built from two page tiles that are reused as they
 * move off screen. Each draw calls layoutTiles, which compares offset with lastOffset and shifts
 * the tiles through fillBelow or fillAbove. Before a reused tile is filled, the callback is asked
 * to move to the next or previous page. Touch drags, a Scroller fling and an RxJava auto-scroll
 * timer all change the offset through moveTo, and postInvalidate triggers the next layout and
 * draw.
 */
package app.autoread;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import app.chapterend.DelegateRegistry;
import app.common.AppSession;
import observer.BaseObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class PageScrollView extends PageAnimation {
    private VelocityTracker velocityTracker;
    private Bitmap frameBitmap;
    private Bitmap pageBitmap;
    private PageTile currentTile;
    /**
     * Visible tiles in top-to-bottom order, never more than two; index 0 is reported as the
     * current page and index 1 as the next page.
     */
    private ArrayList<PageTile> visibleTiles = new ArrayList<>(2);
    /**
     * Off-screen tiles waiting for reuse; fillBelow and fillAbove take from the front and return
     * tiles to the back.
     */
    private ArrayDeque<PageTile> recycledTiles;
    private Iterator<PageTile> tileIterator;
    private Iterator<PageTile> reverseIterator;
    /**
     * While true, fills skip the hasNext and goPrePage checks, so a fresh layout can place its
     * first tile without turning a page.
     */
    private boolean resetting = true;
    /**
     * Pixels-per-step factor for auto-scroll, set to progress * 2 + 12; progress 10 gives 32.
     */
    private int flingSpeed;
    /**
     * Read by the auto-scroll timer, which does not move the page while a finger is down.
     */
    boolean touching = false;
    /**
     * Handle of the running auto-scroll timer; startAutoScroll starts a new timer only while this
     * is null.
     */
    Disposable subscription;

    public PageScrollView(
            int width,
            int height,
            int translateY,
            int clipWidth,
            int pageHeight,
            View view,
            AnimationCallback callback) {
        super(width, height, translateY, clipWidth, pageHeight, view, callback);
        initTiles();
    }

    /**
     * Handles upward motion (negative yDelta) and the first layout. Every visible tile is shifted
     * by yDelta, and a tile whose bottom reaches 0 is recycled. yOffset is the old bottom edge
     * moved by the same delta, and new tiles are placed below it. Example: pageHeight 1000, one
     * tile at 0..1000, yDelta -30: the tile moves to -30..970 and a new tile goes at 970..1970.
     */
    private void fillBelow(float yOffset, float yDelta) {
        for (tileIterator = visibleTiles.iterator(); tileIterator.hasNext(); ) {
            PageTile tile = tileIterator.next();
            tile.setBounds(tile.top + yDelta, tile.bottom + yDelta);
            if (tile.bottom <= 0) {
                recycledTiles.add(tile);
                tileIterator.remove();
                // A tile leaving the top finishes a page only if the last fill went UP, so each
                // fill reports at most one finished page.
                if (direction == PageDirection.UP) {
                    callback.onPageFinished();
                    direction = PageDirection.NONE;
                }
            }
        }
        yOffset += yDelta;
        while (yOffset < pageHeight) {
            if (visibleTiles.size() >= 2) {
                break;
            }
            PageTile tile = recycledTiles.getFirst();
            if (tile == null) {
                break;
            }
            // pageBitmap, which getCurrentBitmap and getDisplayBitmap return, points at the
            // candidate tile before the callback is queried and is restored if no page follows.
            Bitmap last = pageBitmap;
            pageBitmap = tile.bitmap;
            // At the last page, the visible tiles snap back to 0..pageHeight, any fling stops, and
            // the candidate tile stays in the pool.
            if (!resetting && !callback.hasNext()) {
                pageBitmap = last;
                for (PageTile visibleTile : visibleTiles) {
                    visibleTile.setBounds(0, pageHeight);
                }
                stopFling();
                break;
            }
            recycledTiles.removeFirst();
            visibleTiles.add(tile);
            direction = PageDirection.DOWN;
            // The page index is read before prepareTile, and the tile stores it with the chapter
            // key and page count so drawTiles can report them later.
            int pageIndex = callback.getCurPageIndex();
            callback.prepareTile();
            tile.label = callback.getChapterKey();
            tile.pageCount = callback.getPageCount();
            tile.pageIndex = pageIndex;
            tile.setBounds(yOffset, yOffset + tile.bitmap.getHeight());
            yDelta = tile.bitmap.getHeight();
            yOffset += yDelta;
        }
    }

    /**
     * Mirror of fillBelow for downward motion (yDelta of 0 or more). A tile whose top reaches
     * pageHeight is recycled, and new tiles are inserted at index 0, ending at yOffset. Example: a
     * tile at 0..1000 with yDelta 40 moves to 40..1040, and a new tile is placed at -960..40.
     */
    private void fillAbove(float yOffset, float yDelta) {
        for (reverseIterator = visibleTiles.iterator(); reverseIterator.hasNext(); ) {
            PageTile tile = reverseIterator.next();
            tile.setBounds(tile.top + yDelta, tile.bottom + yDelta);
            if (tile.top >= pageHeight) {
                recycledTiles.add(tile);
                reverseIterator.remove();
                if (direction == PageDirection.DOWN) {
                    callback.onPageFinished();
                    direction = PageDirection.NONE;
                }
            }
        }
        for (yOffset += yDelta; yOffset > 0 && visibleTiles.size() < 2; ) {
            PageTile tile = recycledTiles.getFirst();
            if (tile == null) {
                break;
            }
            Bitmap last = pageBitmap;
            pageBitmap = tile.bitmap;
            // Stepping back is refused when goPrePage returns false; the tiles then snap back just
            // as at the end of the book.
            if (!resetting && !callback.goPrePage()) {
                pageBitmap = last;
                for (PageTile visibleTile : visibleTiles) {
                    visibleTile.setBounds(0, pageHeight);
                }
                stopFling();
                break;
            }
            recycledTiles.removeFirst();
            visibleTiles.add(0, tile);
            direction = PageDirection.UP;
            int pageIndex = callback.getCurPageIndex();
            callback.prepareTile();
            tile.setBounds(yOffset - tile.bitmap.getHeight(), yOffset);
            yOffset -= tile.bitmap.getHeight();
            tile.pageIndex = pageIndex;
            tile.label = callback.getChapterKey();
            tile.pageCount = callback.getPageCount();
        }
    }

    /**
     * Creates a full-size frame bitmap and two tiles of width by pageHeight. It then lays out with
     * resetting still true, so fillBelow(0, 0) places one tile at 0..pageHeight.
     */
    private void initTiles() {
        this.frameBitmap = Bitmap.createBitmap(width, height, Defaults.BITMAP_CONFIG);
        recycledTiles = new ArrayDeque<>(2);
        for (int i = 0; i < 2; i++) {
            PageTile tile = new PageTile();
            tile.bitmap = Bitmap.createBitmap(width, pageHeight, Defaults.BITMAP_CONFIG);
            tile.srcRect = new Rect(0, 0, width, pageHeight);
            tile.dstRect = new RectF(0, 0, width, pageHeight);
            tile.top = 0;
            tile.bottom = pageHeight;
            recycledTiles.push(tile);
        }
        layoutTiles();
        resetting = false;
    }

    /**
     * With no visible tiles, it rebuilds from the top and clears direction, so the first tile is
     * not later counted as a finished page. Otherwise a positive offset change fills above the top
     * tile and a negative one fills below the bottom tile.
     */
    private void layoutTiles() {
        if (visibleTiles.size() == 0) {
            fillBelow(0, 0);
            direction = PageDirection.NONE;
        } else {
            float yDelta = offset - lastOffset;
            // Small movements are ignored unless auto-scrolling
            if (autoScrolling || Math.abs(yDelta) >= 2) {
                if (yDelta >= 0) {
                    fillAbove(visibleTiles.get(0).top, yDelta);
                } else {
                    fillBelow(visibleTiles.get(visibleTiles.size() - 1).bottom, yDelta);
                }
            }
        }
    }

    /**
     * Aborts the scroller and clears animating only while a fling is still running.
     */
    @Override
    public void stopFling() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            animating = false;
        }
    }

    /**
     * pageBitmap is one of the tile bitmaps, so recycling it leaves that tile unusable. The
     * auto-scroll timer is disposed along the way.
     */
    @Override
    public void release() {
        super.release();
        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            frameBitmap.recycle();
        }
        if (pageBitmap != null && !pageBitmap.isRecycled()) {
            pageBitmap.recycle();
        }
        cancelAutoScroll();
        visibleTiles.clear();
        frameBitmap = null;
        pageBitmap = null;
    }

    /**
     * Layout runs first so the tiles match the latest offset. The frame bitmap is drawn
     * untranslated, then the tiles are drawn shifted by translateY and clipped to clipWidth by
     * pageHeight.
     */
    @Override
    public void drawTiles(Canvas canvas) {
        layoutTiles();
        canvas.drawBitmap(frameBitmap, 0, 0, null);
        canvas.save();
        canvas.translate(0, translateY);
        canvas.clipRect(0, 0, clipWidth, pageHeight);
        boolean isCommonPage = false;
        for (int i = 0; i < visibleTiles.size(); i++) {
            PageTile tile = visibleTiles.get(i);
            currentTile = tile;
            canvas.drawBitmap(tile.bitmap, tile.srcRect, tile.dstRect, null);
            // A tile with a common-type label passes its top edge to the callback as the container
            // position.
            if (DelegateRegistry.isCommonType(currentTile.label)) {
                callback.setContainerTop((int) currentTile.top);
                isCommonPage = true;
            }
            if (callback != null) {
                if (i == 0) {
                    callback.onCurrentPage((int) currentTile.top, (int) currentTile.bottom, currentTile.pageIndex, currentTile.pageCount);
                }
                if (i == 1) {
                    callback.onNextPage((int) currentTile.top, (int) currentTile.bottom, currentTile.pageIndex, currentTile.pageCount);
                }
            }
        }
        // When no visible tile has a common-type label, the container top is set to a fixed value
        // instead.
        if (!isCommonPage && callback != null) {
            callback.setContainerTop(10000);
        }
        canvas.restore();
    }

    @Override
    public Bitmap getFrameBitmap() {
        return frameBitmap;
    }

    @Override
    public Bitmap getCurrentBitmap() {
        return pageBitmap;
    }

    @Override
    public Bitmap getDisplayBitmap() {
        return pageBitmap;
    }

    /**
     * Every event is added to the velocity tracker and passed to moveTo before the action is
     * handled. The method always returns true, so the view receives the whole gesture.
     */
    @Override
    public boolean handleTouch(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        moveTo(x, y);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                animating = false;
                pressAt(x, y);
                stopFling();
                break;
            case MotionEvent.ACTION_MOVE:
                // Units of 1000 give pixels per second; startFling reads this value when the
                // finger lifts.
                velocityTracker.computeCurrentVelocity(1000);
                // A move that arrives without a prior down starts the press here.
                if (!touching) {
                    pressAt(x, y);
                    stopFling();
                }
                animating = true;
                touching = true;
                view.postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                animating = false;
                touching = false;
                if (!autoScrolling) {
                    // The tracker is recycled only after startFling, because startFling reads its
                    // velocity.
                    startFling();
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                try {
                    velocityTracker.recycle();
                    velocityTracker = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                touching = false;
                break;
        }
        return true;
    }

    /**
     * Moves the offset to the scroller's position on each step and clears animating once the final
     * position is reached.
     */
    @Override
    public void updateFling() {
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            moveTo(x, y);
            if (scroller.getFinalX() == x && scroller.getFinalY() == y) {
                animating = false;
            }
            view.postInvalidate();
        }
    }

    /**
     * Flings vertically only, from the current offset. X is fixed at 0 and Y is effectively
     * unbounded, so page limits come from the fills refusing more tiles.
     */
    @Override
    public synchronized void startFling() {
        animating = true;
        scroller.fling(0, (int) offset, 0, (int) velocityTracker.getYVelocity(),
                0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Nulling the handle lets a later startAutoScroll create a new timer.
     */
    public void cancelAutoScroll() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
        autoScrolling = false;
        if (callback != null) {
            callback.reviewPageMode();
        }
    }

    /**
     * Moves all visible tiles back to the pool and lays out from the top with the page checks
     * suppressed.
     */
    public void resetTiles() {
        resetting = true;
        recycledTiles.addAll(visibleTiles);
        visibleTiles.clear();
        layoutTiles();
        resetting = false;
    }

    /**
     * If a timer is already running, only the speed changes. Each 20 ms tick lowers the offset by
     * flingSpeed * density / 20. For example, progress 10 at density 2 moves 3.2 px per tick,
     * which is 160 px per second, upward through fillBelow.
     */
    public synchronized void startAutoScroll(int seekBarProgressValue) {
        flingSpeed = seekBarProgressValue * 2 + 12;
        touching = false;
        autoScrolling = true;
        if (subscription == null) {
            Observable
                    .interval(20, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Long>() {
                        float step = AppSession.getInstance().getContext().getResources().getDisplayMetrics().density / 20f;

                        @Override
                        public void onNext(Long aLong) {
                            if (!touching) {
                                moveTo(0, offset - flingSpeed * step);
                                view.postInvalidate();
                            }
                            if (callback != null) {
                                // Auto-scroll is cancelled when shouldStopAutoScroll returns
                                // false.
                                if (!callback.shouldStopAutoScroll()) cancelAutoScroll();
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            // The handle is stored at subscription, before the first tick, so
                            // cancelAutoScroll can dispose it at any time.
                            subscription = d;
                        }
                    });
        }
    }

    /**
     * One reusable tile. srcRect covers the whole bitmap, and dstRect's vertical edges follow top
     * and bottom.
     */
    private static class PageTile {
        Bitmap bitmap;
        Rect srcRect;
        RectF dstRect;
        float top;
        float bottom;
        int pageIndex;
        int pageCount;
        public String label;

        /**
         * Keeps the float bounds and dstRect in step; the horizontal extent never changes.
         */
        public void setBounds(float top, float bottom) {
            this.top = top;
            this.bottom = bottom;
            dstRect.top = top;
            dstRect.bottom = bottom;
        }
    }
}
