// Stand-in for the Huawei ads kit (not served): only what the app calls; nothing is fetched.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import com.huawei.hms.ads.AppDownloadButton;

/** Holds the asset views of a native ad; the placeholder ad has nothing to download. */
public class NativeView extends RelativeLayout {
    private View titleView, adSourceView, callToActionView;
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeView(Context context) {
        super(context);
    }

    public NativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleView(View view) { titleView = view; }
    public View getTitleView() { return titleView; }
    public void setAdSourceView(View view) { adSourceView = view; }
    public View getAdSourceView() { return adSourceView; }
    public void setCallToActionView(View view) { callToActionView = view; }
    public View getCallToActionView() { return callToActionView; }
    public void setMediaView(MediaView view) { mediaView = view; }
    public MediaView getMediaView() { return mediaView; }
    public void setNativeAd(NativeAd ad) { nativeAd = ad; }

    /** False: the placeholder is no app download, so the call-to-action shows. */
    public boolean register(AppDownloadButton button) { return false; }
}
