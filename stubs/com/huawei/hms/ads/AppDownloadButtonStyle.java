// Stand-in for the Huawei ads kit (not served): only what the app calls; nothing is fetched.
package com.huawei.hms.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class AppDownloadButtonStyle {
    protected Style normalStyle = new Style();
    protected Style processingStyle = new Style();

    public AppDownloadButtonStyle(Context context) {}

    public static class Style {
        int textColor;
        Drawable background;

        public void setTextColor(int color) { textColor = color; }
        public void setBackground(Drawable drawable) { background = drawable; }
    }
}
