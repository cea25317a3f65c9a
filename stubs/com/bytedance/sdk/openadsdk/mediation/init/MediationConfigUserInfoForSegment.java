// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfigUserInfoForSegment {
    private String userId, channel, gender;
    private java.util.Map<String, String> customInfos;

    public void setGender(String gender) { this.gender = gender; }
    public String getGender() { return gender; }
    public void setCustomInfos(java.util.Map<String, String> infos) { this.customInfos = infos; }
    public java.util.Map<String, String> getCustomInfos() { return customInfos; }

    public void setUserId(String userId) { this.userId = userId; }
    public void setChannel(String channel) { this.channel = channel; }
    public String getUserId() { return userId; }
    public String getChannel() { return channel; }
}
