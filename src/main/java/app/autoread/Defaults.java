package app.autoread;

import android.graphics.Bitmap;

/**
 * Shared settings of the page animations.
 */
final class Defaults {

    private Defaults() {
    }

    /**
     * Pages are opaque, so their bitmaps need no alpha channel.
     */
    static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.RGB_565;
}
