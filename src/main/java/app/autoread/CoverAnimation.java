package app.autoread;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Page mode "cover": the turned page slides over the other one, with a shadow on its edge.
 */
public class CoverAnimation extends HorizonAnimation {

    private final Rect srcRect = new Rect();
    private final Rect dstRect = new Rect();
    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{0x66000000, 0x00000000});

    public CoverAnimation(int width, int height, View view, AnimationCallback callback) {
        super(width, height, view, callback);
        shadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }

    @Override
    void drawMove(Canvas canvas) {
        if (direction == PageDirection.NEXT) {
            // The old page slides off to the left and uncovers the new one.
            int dis = followDistance();
            canvas.drawBitmap(nextBitmap, 0, 0, null);
            srcRect.set(width - dis, 0, width, height);
            dstRect.set(0, 0, dis, height);
            canvas.drawBitmap(currBitmap, srcRect, dstRect, null);
            drawShadow(dis, canvas);
        } else {
            // The previous page slides in from the left over the old one.
            int dis = (int) Math.max(0, Math.min(width, touchX));
            canvas.drawBitmap(currBitmap, 0, 0, null);
            srcRect.set(width - dis, 0, width, height);
            dstRect.set(0, 0, dis, height);
            canvas.drawBitmap(nextBitmap, srcRect, dstRect, null);
            drawShadow(dis, canvas);
        }
    }

    private void drawShadow(int left, Canvas canvas) {
        shadow.setBounds(left, 0, left + 30, height);
        shadow.draw(canvas);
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
