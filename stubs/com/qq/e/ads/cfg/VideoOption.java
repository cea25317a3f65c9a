// Stand-in for the Tencent GDT ad SDK (not served): only what the app calls; nothing is fetched.
package com.qq.e.ads.cfg;

public class VideoOption {
    private final boolean autoPlayMuted;

    VideoOption(Builder b) {
        autoPlayMuted = b.autoPlayMuted;
    }

    public boolean getAutoPlayMuted() { return autoPlayMuted; }

    public static final class AutoPlayPolicy {
        public static final int WIFI = 0;
        public static final int ALWAYS = 1;
        public static final int NEVER = 2;
    }

    public static class Builder {
        boolean autoPlayMuted = true;

        /**
         * Unlike the GDT builder, this stub drops the policy, detail-page and user-control
         * settings and keeps only the muted flag.
         */
        public Builder setAutoPlayPolicy(int policy) { return this; }
        public Builder setAutoPlayMuted(boolean muted) { autoPlayMuted = muted; return this; }
        public Builder setDetailPageMuted(boolean muted) { return this; }
        public Builder setEnableDetailPage(boolean enable) { return this; }
        public Builder setEnableUserControl(boolean enable) { return this; }
        public VideoOption build() { return new VideoOption(this); }
    }
}
