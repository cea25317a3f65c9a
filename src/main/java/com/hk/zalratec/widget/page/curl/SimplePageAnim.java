/*
 * Turns pages with no motion. startAnimating is emptied, so no scroll starts. Both the static and
 * the animated draw show the current bitmap after a reversed gesture and the next bitmap
 * otherwise.
 */
package com.hk.zalratec.widget.page.curl;

import android.graphics.Canvas;
import android.view.View;

/**
 * 立即翻页效果
 */
public class SimplePageAnim extends BitmapPageAnim {

    public SimplePageAnim(int ww, int wh, View view, PageController controller) {
        super(ww, wh, view, controller);
    }

    /**
     * Overrides the base so a release neither raises the animating flag nor starts a scroll.
     */
    @Override
    public void startAnimating() { }

    @Override
    public void drawStatic(Canvas canvas) {
        if (isReversed) {
            if (curBitmap != null) {
                canvas.drawBitmap(curBitmap, 0, 0, null);
            }
        } else {
            if (nextBitmap != null) {
                canvas.drawBitmap(nextBitmap, 0, 0, null);
            }
        }
    }

    @Override
    public void drawAnimFrame(Canvas canvas) {
        if (isReversed) {
            canvas.drawBitmap(curBitmap, 0, 0, null);
        } else {
            canvas.drawBitmap(nextBitmap, 0, 0, null);
        }
    }

}
