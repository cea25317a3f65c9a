package app.autoread;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Page mode "simulation": the page folds over like paper. The fold line follows the finger; left
 * of it the page still lies flat, then comes its back, folded over and shaded, and beyond the back
 * the page underneath shows.
 */
public class SimulationAnimation extends HorizonAnimation {

    private final Rect rect = new Rect();
    private final Matrix matrix = new Matrix();
    private final Paint backPaint = new Paint();
    private final GradientDrawable foldShadow = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
            new int[]{0x55000000, 0x00000000});

    public SimulationAnimation(int width, int height, View view, AnimationCallback callback) {
        super(width, height, view, callback);
        backPaint.setAlpha(200);
    }

    @Override
    void drawMove(Canvas canvas) {
        if (direction == PageDirection.NEXT) {
            drawFold(canvas, currBitmap, nextBitmap, followDistance());
        } else {
            drawFold(canvas, nextBitmap, currBitmap, (int) Math.max(0, Math.min(width, touchX)));
        }
    }

    /**
     * Draws the turning page folded at fold: under is the page it uncovers.
     */
    private void drawFold(Canvas canvas, android.graphics.Bitmap turning, android.graphics.Bitmap under, int fold) {
        canvas.drawBitmap(under, 0, 0, null);
        // The folded back is half as wide as the part already turned.
        int back = Math.min(fold, (width - fold) / 2);
        int flat = fold - back;
        canvas.save();
        rect.set(0, 0, flat, height);
        canvas.clipRect(rect);
        canvas.drawBitmap(turning, 0, 0, null);
        canvas.restore();
        if (back > 0) {
            // The back is the mirror of the strip at the fold, washed out like the back of paper.
            canvas.save();
            rect.set(flat, 0, fold, height);
            canvas.clipRect(rect);
            matrix.reset();
            matrix.setScale(-1, 1);
            matrix.postTranslate(flat * 2, 0);
            canvas.drawBitmap(turning, matrix, backPaint);
            canvas.drawColor(Color.argb(60, 255, 255, 255));
            canvas.restore();
            foldShadow.setBounds(Math.max(0, flat - 20), 0, flat, height);
            foldShadow.draw(canvas);
        }
    }

    @Override
    int finishDistance() {
        if (direction == PageDirection.NEXT) {
            if (cancel) {
                return width - followDistance();
            }
            return (int) -(touchX + (width - startX));
        }
        if (cancel) {
            return (int) -touchX;
        }
        return (int) (width - touchX);
    }
}
