// Stand-in for the Huawei ads kit (not served): only what the app calls; nothing is fetched.
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.VideoConfiguration;

public class NativeAdConfiguration {
    NativeAdConfiguration() {}

    public static final class Builder {
        public Builder setChoicesPosition(int position) { return this; }
        public Builder setVideoConfiguration(VideoConfiguration configuration) { return this; }
        public Builder setRequestMultiImages(boolean multi) { return this; }
        public NativeAdConfiguration build() { return new NativeAdConfiguration(); }
    }
}
