/*
 * Draws a cover-style page turn, in which the moving page slides over the page beneath with a
 * 30-pixel shadow at its edge. During a drag, drawAnimFrame maps the touch X to a split point and
 * draws the covering bitmap's slice through srcRect and dstRect. On release, startAnimating
 * computes the remaining distance and starts the scroller, whose positions return as touchX.
 */
package com.hk.zalratec.widget.page.curl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * 覆盖翻页效果
 */
public class CoverPageAnim extends BitmapPageAnim {
    private Rect srcRect, dstRect;
    private GradientDrawable shadowDrawable;
    private Bitmap shadowBitmap;

    public CoverPageAnim(int ww, int wh, View view, PageController controller) {
        super(ww, wh, view, controller);

        srcRect = new Rect(0, 0, pageWidth, pageHeight);
        dstRect = new Rect(0, 0, pageWidth, pageHeight);
        // Shadow fades left to right from translucent black to fully transparent.
        shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{0x66000000, 0x0});
        shadowDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }

    @Override
    public void startAnimating() {
        super.startAnimating();

        int dx;
        switch (direction) {
            case NEXT:
                if (isReversed) {
                    // The current edge is pageWidth - touchDownX + touchX, capped at pageWidth,
                    // and the scroll covers the rest. E.g. page 1000, down at 800, touch at 700:
                    // edge 900, dx 100, so the page slides back in.
                    int x = (int)(pageWidth - touchDownX + touchX);
                    if (x > pageWidth) {
                        x = pageWidth;
                    }
                    dx = pageWidth - x;
                } else {
                    // A completed next turn moves touchX left by touchX plus the distance from the
                    // down point to the right edge. E.g. touchX 700, down 800, page 1000 gives dx
                    // -900, which drives the edge to 0.
                    dx = -(int)(touchX + (pageWidth - touchDownX));
                }
                break;
            default:
                // For a previous turn, the edge is touchX itself: a reversal scrolls it to 0,
                // otherwise it scrolls to pageWidth.
                if (isReversed) {
                    dx = -(int)touchX;
                } else {
                    dx = (int)(pageWidth - touchX);
                }
        }
        // Duration scales with distance, 300 ms for a full page width; e.g. dx -900 on a 1000-wide
        // page gives 270 ms.
        int duration = 300 * Math.abs(dx) / pageWidth;
        scroller.startScroll((int)touchX, 0, dx, 0, duration);
    }

    @Override
    public void drawStatic(Canvas canvas) {
        // The cached copy is dropped on every static frame, so the next animation rebuilds it from
        // fresh content.
        shadowBitmap = null;
        if (isReversed) {
            if (curBitmap != null) {
                if (nextBitmap != null && !nextBitmap.isRecycled()) {
                    nextBitmap.recycle();
                }
                // After a reversed gesture the current page stays shown, and nextBitmap becomes a
                // mutable copy of it, with the old bitmap recycled first.
                nextBitmap = curBitmap.copy(PageConfig.bitmapConfig, true);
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
        int x;
        switch (direction) {
            case NEXT:
                // For a next turn the current page leaves to the left: its part from pageWidth - x
                // onward is drawn into 0..x over the next page.
                x = (int)(pageWidth - touchDownX + touchX);
                if (x > pageWidth) {
                    x = pageWidth;
                }

                srcRect.left = pageWidth - x;
                dstRect.right = x;
                canvas.drawBitmap(nextBitmap, 0, 0, null);
                drawPage(canvas, curBitmap);
                drawShadow(x, canvas);
                break;

            default:
                // For other directions the next bitmap slides in from the left, with its rightmost
                // touchX pixels shown at 0..touchX over the current page.
                srcRect.left = (int)(pageWidth - touchX);
                dstRect.right = (int)(touchX);
                canvas.drawBitmap(curBitmap, 0, 0, null);
                drawPage(canvas, nextBitmap);
                drawShadow((int)touchX, canvas);
        }
    }

    public void drawShadow(int x, Canvas canvas) {
        // Shadow strip is 30 pixels wide to the right of the edge and spans the full view height.
        shadowDrawable.setBounds(x, 0, x + 30, viewHeight);
        shadowDrawable.draw(canvas);
    }

    public void drawPage(Canvas canvas, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        //已经透明的无法获取
        Bitmap bitmapPre = bitmap;
        // If the pixel at (1,1) is fully transparent, the bitmap is replaced by a mutable copy
        // filled by drawing the controller's view into it. The copy is cached in shadowBitmap
        // until the next static frame.
        if(bitmap.getPixel(1,1) == Color.TRANSPARENT){
            if(shadowBitmap == null){
                shadowBitmap = bitmap.copy(PageConfig.bitmapConfig, true);
                controller.getView().draw(new Canvas(shadowBitmap));
            }
            bitmapPre = shadowBitmap;
        }

        canvas.drawBitmap(bitmapPre, srcRect, dstRect, null);
    }


}
