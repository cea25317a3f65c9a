package app.autoread;

import android.graphics.Bitmap;

/**
 * Shared settings of the page animations.
 */
final class Defaults {

    private Defaults() {
    }

    /**
     * The loader clears the pages of chapter-end and ad views to transparent, so that the views
     * under them show through: the bitmaps keep an alpha channel.
     */
    static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
}
