/*
 * Holds the pixel format shared by every page bitmap, here 8 bits per ARGB channel.
 */
package com.hk.zalratec.widget.page.curl;

import android.graphics.Bitmap;

public class PageConfig {
    public static Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
}
