/*
 * Draws a filled downward arrow sized to the drawable's bounds, using the inherited paint. The
 * outline is rebuilt only when the bounds' width or height differ from the last build, and is
 * otherwise reused. The tip sits at the bottom centre, the head spans the full width at half
 * height, and a shaft rises to the top edge.
 */
package app.loading2;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import app.widget.ColoredDrawable;

public class TriangleDrawable extends ColoredDrawable {

    /**
     * Both start at 0, so zero-size bounds never trigger a build and the empty path draws nothing.
     */
    private int cachedWidth = 0;
    private int cachedHeight = 0;

    private final Path arrowPath = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        {
            Rect bounds = getBounds();
            int width = bounds.width();
            int height = bounds.height();
            if (cachedWidth != width || cachedHeight != height) {
                // Shaft width is 30/225 of the width using integer division: width 225 gives 30,
                // making innerX about 21.2 and outerX about 42.4.
                int widthMax = width * 30 / 225;

                arrowPath.reset();

                final float tan45 = 0.70710677f;
                float innerX = widthMax * tan45;
                float outerX = widthMax / tan45;

                arrowPath.moveTo(width / 2f, height);
                arrowPath.lineTo(0, height / 2f);
                arrowPath.lineTo(innerX, height / 2f - innerX);

                arrowPath.lineTo(width / 2f - widthMax / 2f, height - outerX - widthMax / 2f);
                arrowPath.lineTo(width / 2f - widthMax / 2f, 0);
                arrowPath.lineTo(width / 2f + widthMax / 2f, 0);
                arrowPath.lineTo(width / 2f + widthMax / 2f, height - outerX - widthMax / 2f);

                arrowPath.lineTo(width - innerX, height / 2f - innerX);
                arrowPath.lineTo(width, height / 2f);
                arrowPath.close();

                cachedWidth = width;
                cachedHeight = height;
            }
        }

        canvas.drawPath(arrowPath, paint);
    }
}
