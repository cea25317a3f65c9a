/*
 * Maps a fit keyword to an ImageView scale type. An empty value or any unlisted keyword falls back
 * to FIT_XY.
 */
package ui.scale;

import android.text.TextUtils;
import android.widget.ImageView;

public class ScaleTypeMapper {
    public static ImageView.ScaleType toScaleType(String value) {
        if (TextUtils.isEmpty(value)) {
            return ImageView.ScaleType.FIT_XY;
        }
        // Matching is case-sensitive, so "Cover" returns FIT_XY.
        switch (value) {
            case "contain":
                return ImageView.ScaleType.FIT_CENTER;
            case "cover":
                return ImageView.ScaleType.CENTER_CROP;
            case "scale-down":
                return ImageView.ScaleType.CENTER_INSIDE;
            case "none":
                return ImageView.ScaleType.CENTER;
            default:
                return ImageView.ScaleType.FIT_XY;
        }
    }

}
