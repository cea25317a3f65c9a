// Stand-in for the Huawei ads kit (not served): only what the app calls; nothing is fetched.
package com.huawei.hms.ads;

/** The placeholder ads have no video. */
public class VideoOperator {
    public abstract static class VideoLifecycleListener {
        public void onVideoStart() {}
        public void onVideoPlay() {}
        public void onVideoEnd() {}
    }

    public boolean hasVideo() { return false; }
    public void setVideoLifecycleListener(VideoLifecycleListener listener) {}
}
