// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationViewBinder {
    public final int layoutId, titleId, descriptionTextId, callToActionId, iconImageId, mainImageId, mediaViewId, logoLayoutId, sourceId;

    MediationViewBinder(Builder b) {
        layoutId = b.layoutId; titleId = b.titleId; descriptionTextId = b.descriptionTextId;
        callToActionId = b.callToActionId; iconImageId = b.iconImageId; mainImageId = b.mainImageId;
        mediaViewId = b.mediaViewId; logoLayoutId = b.logoLayoutId; sourceId = b.sourceId;
    }

    public static class Builder {
        int layoutId, titleId, descriptionTextId, callToActionId, iconImageId, mainImageId, mediaViewId, logoLayoutId, sourceId;

        public Builder(int layoutId) { this.layoutId = layoutId; }
        public Builder titleId(int id) { titleId = id; return this; }
        public Builder descriptionTextId(int id) { descriptionTextId = id; return this; }
        public Builder callToActionId(int id) { callToActionId = id; return this; }
        public Builder iconImageId(int id) { iconImageId = id; return this; }
        public Builder mainImageId(int id) { mainImageId = id; return this; }
        public Builder mediaViewIdId(int id) { mediaViewId = id; return this; }
        public Builder logoLayoutId(int id) { logoLayoutId = id; return this; }
        public Builder sourceId(int id) { sourceId = id; return this; }
        /**
         * groupImage1Id, groupImage2Id and groupImage3Id ignore their ids in this stub and store
         * nothing, whereas the SDK's builder keeps them as the views for a group-image ad's three
         * pictures.
         */
        public Builder groupImage1Id(int id) { return this; }
        public Builder groupImage2Id(int id) { return this; }
        public Builder groupImage3Id(int id) { return this; }
        public MediationViewBinder build() { return new MediationViewBinder(this); }
    }
}
