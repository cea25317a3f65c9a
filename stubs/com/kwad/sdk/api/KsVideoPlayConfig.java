// Stand-in for the Kuaishou ad SDK (not served): only what the app calls; nothing is fetched.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    private final boolean soundEnable;

    KsVideoPlayConfig(Builder b) { soundEnable = b.soundEnable; }

    public boolean isVideoSoundEnable() { return soundEnable; }

    public static class Builder {
        boolean soundEnable;

        public Builder videoSoundEnable(boolean enable) { soundEnable = enable; return this; }
        public Builder showLandscape(boolean landscape) { return this; }
        public KsVideoPlayConfig build() { return new KsVideoPlayConfig(this); }
    }
}
