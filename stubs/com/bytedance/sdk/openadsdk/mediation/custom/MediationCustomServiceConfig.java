// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk.mediation.custom;

/**
 * What the mediation hands a custom network adapter for one load: the network's slot id, and for a
 * banner slot its sub type and style (template 1, self-rendered 2).
 */
public class MediationCustomServiceConfig {
    private final String slotId;
    private final int subAdtype;
    private final int adStyleType;

    public MediationCustomServiceConfig(String slotId) {
        this(slotId, 0, 0);
    }

    public MediationCustomServiceConfig(String slotId, int subAdtype, int adStyleType) {
        this.slotId = slotId;
        this.subAdtype = subAdtype;
        this.adStyleType = adStyleType;
    }

    public String getADNNetworkSlotId() { return slotId; }
    public String getCustomAdapterJson() { return "{}"; }
    public int getSubAdtype() { return subAdtype; }
    public int getAdStyleType() { return adStyleType; }
}
