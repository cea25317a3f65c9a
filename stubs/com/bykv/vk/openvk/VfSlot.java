// Stand-in for the Pangle VF ad SDK variant (not served): only what the app calls; nothing is fetched.
package com.bykv.vk.openvk;

/**
 * Keeps only the code id and the ad count (1 unless set); the builder's other setters drop their
 * values.
 */
public class VfSlot {
    private final String codeId;
    private final int adCount;

    VfSlot(Builder b) {
        codeId = b.codeId;
        adCount = b.adCount;
    }

    public String getCodeId() { return codeId; }
    public int getAdCount() { return adCount; }

    public static class Builder {
        String codeId;
        int adCount = 1;

        public Builder setCodeId(String codeId) { this.codeId = codeId; return this; }
        public Builder setSupportDeepLink(boolean support) { return this; }
        public Builder setUserData(String data) { return this; }
        public Builder setExpressViewAcceptedSize(float width, float height) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public Builder setAdCount(int count) { this.adCount = count; return this; }
        public Builder setAdLoadType(TTAdLoadType type) { return this; }
        public VfSlot build() { return new VfSlot(this); }
    }
}
