/*
 * Slide mode draws each turn frame as two strips cut from the kept old page (currBitmap) and the
 * new page (nextBitmap), split at one distance, so the pages touch edge to edge. finishDistance
 * gives the scroller the x offset that brings that split to 0 or to the full width.
 */
package app.autoread;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * Page mode "slide": the two pages move side by side, the new one pushing the old one out.
 */
public class SlideAnimation extends HorizonAnimation {

    private final Rect srcRect = new Rect();
    private final Rect dstRect = new Rect();
    private final Rect nextSrcRect = new Rect();
    private final Rect nextDstRect = new Rect();

    public SlideAnimation(int width, int height, View view, AnimationCallback callback) {
        super(width, height, view, callback);
    }

    @Override
    void drawMove(Canvas canvas) {
        if (direction == PageDirection.NEXT) {
            // Example: width 1000, down at x 800, finger at 500 gives dis 700; the old page's
            // right 700 px sit at 0 to 700 and the new page's first 300 px fill the rest.
            int dis = followDistance();
            srcRect.set(width - dis, 0, width, height);
            dstRect.set(0, 0, dis, height);
            nextSrcRect.set(0, 0, width - dis, height);
            nextDstRect.set(dis, 0, width, height);
            canvas.drawBitmap(nextBitmap, nextSrcRect, nextDstRect, null);
            canvas.drawBitmap(currBitmap, srcRect, dstRect, null);
        } else {
            // Clamped to the page, so dragging left of the down point just shows the old page.
            int dis = (int) Math.max(0, Math.min(width, touchX - startX));
            srcRect.set(width - dis, 0, width, height);
            dstRect.set(0, 0, dis, height);
            nextSrcRect.set(0, 0, width - dis, height);
            nextDstRect.set(dis, 0, width, height);
            canvas.drawBitmap(currBitmap, nextSrcRect, nextDstRect, null);
            canvas.drawBitmap(nextBitmap, srcRect, dstRect, null);
        }
    }

    @Override
    int finishDistance() {
        // A finished forward turn ends at touchX = startX - width, where followDistance is 0; a
        // taken-back one ends where it is the full width.
        if (direction == PageDirection.NEXT) {
            if (cancel) {
                return width - followDistance();
            }
            return (int) -(touchX + (width - startX));
        }
        // The scroller ends at startX, making dis 0 again; otherwise it ends at startX + width,
        // making dis the full width.
        if (cancel) {
            return (int) -Math.abs(touchX - startX);
        }
        return (int) (width - (touchX - startX));
    }
}
