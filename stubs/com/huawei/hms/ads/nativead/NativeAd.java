// Stand-in for the Huawei ads kit (not served): only what the app calls; nothing is fetched.
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.Image;
import com.huawei.hms.ads.VideoOperator;
import java.util.Arrays;
import java.util.List;
import standin.AdPlaceholder;

/** A placeholder native ad: title "Ad", three images, no video. */
public class NativeAd {
    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    NativeAd() {}

    public String getTitle() { return AdPlaceholder.TITLE; }
    public String getAdSource() { return AdPlaceholder.TITLE; }
    public String getCallToAction() { return AdPlaceholder.TITLE; }
    /** 3 = large image. */
    public int getCreativeType() { return 3; }
    public List<Image> getImages() { return Arrays.asList(new Image(), new Image(), new Image()); }
    public MediaContent getMediaContent() { return new MediaContent(); }
    public VideoOperator getVideoOperator() { return new VideoOperator(); }
    public void destroy() {}
}
