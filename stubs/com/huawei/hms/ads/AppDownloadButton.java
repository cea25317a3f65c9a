// Stand-in for the Huawei ads kit (not served): only what the app calls; nothing is fetched.
package com.huawei.hms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** The placeholder ads download nothing; the button keeps its style. */
public class AppDownloadButton extends Button {
    private AppDownloadButtonStyle style;

    public AppDownloadButton(Context context) {
        super(context);
    }

    public AppDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAppDownloadButtonStyle(AppDownloadButtonStyle style) { this.style = style; }
    public void refreshAppStatus() {}
}
