// Stand-in for the Huawei ads kit (not served): only what the app calls; nothing is fetched.
package com.huawei.hms.ads;

public class VideoConfiguration {
    VideoConfiguration() {}

    public static final class Builder {
        public Builder setStartMuted(boolean muted) { return this; }
        public VideoConfiguration build() { return new VideoConfiguration(); }
    }
}
