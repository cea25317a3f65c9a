// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {
    private final Builder b;

    AdSlot(Builder b) {
        this.b = b;
    }

    public String getCodeId() { return b.codeId; }
    public int getAdCount() { return b.adCount; }
    public int getImgAcceptedWidth() { return b.imgWidth; }
    public int getImgAcceptedHeight() { return b.imgHeight; }
    public float getExpressViewAcceptedWidth() { return b.expressWidth; }
    public float getExpressViewAcceptedHeight() { return b.expressHeight; }
    public int getOrientation() { return b.orientation; }
    public String getUserID() { return b.userId; }
    public String getMediaExtra() { return b.mediaExtra; }
    public MediationAdSlot getMediationAdSlot() { return b.mediationAdSlot; }

    public static class Builder {
        String codeId;
        int adCount = 1;
        int imgWidth, imgHeight, orientation = TTAdConstant.VERTICAL;
        float expressWidth, expressHeight;
        String userId, mediaExtra;
        MediationAdSlot mediationAdSlot;

        public Builder setCodeId(String codeId) { this.codeId = codeId; return this; }
        public Builder setSupportDeepLink(boolean support) { return this; }
        public Builder setAdCount(int count) { this.adCount = count; return this; }
        public Builder setImageAcceptedSize(int width, int height) { imgWidth = width; imgHeight = height; return this; }
        public Builder setExpressViewAcceptedSize(float width, float height) { expressWidth = width; expressHeight = height; return this; }
        public Builder setOrientation(int orientation) { this.orientation = orientation; return this; }
        public Builder setAdLoadType(TTAdLoadType type) { return this; }
        public Builder setUserID(String userId) { this.userId = userId; return this; }
        public Builder setMediaExtra(String extra) { this.mediaExtra = extra; return this; }
        /**
         * User data, load type, deep-link support and render control are dropped here, while the
         * Pangle builder keeps them for the ad request.
         */
        public Builder setUserData(String data) { return this; }
        public Builder supportRenderControl() { return this; }
        /**
         * Reward name and amount are dropped here, so this slot cannot return them, unlike the
         * Pangle AdSlot, which keeps them for getRewardName and getRewardAmount.
         */
        public Builder setRewardName(String name) { return this; }
        public Builder setRewardAmount(int amount) { return this; }
        public Builder setMediationAdSlot(MediationAdSlot slot) { this.mediationAdSlot = slot; return this; }
        public AdSlot build() { return new AdSlot(this); }
    }
}
