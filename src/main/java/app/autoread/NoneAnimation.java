package app.autoread;

import android.graphics.Canvas;
import android.view.View;

/**
 * Page mode "none": the new page replaces the old one at once, with no movement.
 */
public class NoneAnimation extends HorizonAnimation {

    public NoneAnimation(int width, int height, View view, AnimationCallback callback) {
        super(width, height, view, callback);
    }

    @Override
    void drawMove(Canvas canvas) {
        canvas.drawBitmap(cancel ? currBitmap : nextBitmap, 0, 0, null);
    }

    @Override
    int finishDistance() {
        return 0;
    }

    @Override
    public void startFling() {
        endTurn();
    }
}
