// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {
    private final Builder b;

    MediationAdSlot(Builder b) {
        this.b = b;
    }

    public boolean isMuted() { return b.muted; }

    public static class Builder {
        boolean muted;

        public Builder setMuted(boolean muted) { this.muted = muted; return this; }
        public Builder setVolume(float volume) { return this; }
        public Builder setBidNotify(boolean notify) { return this; }
        public Builder setExtraObject(String key, Object value) { return this; }
        public Builder setScenarioId(String id) { return this; }
        public Builder setSplashShakeButton(boolean shake) { return this; }
        public MediationAdSlot build() { return new MediationAdSlot(this); }
    }
}
