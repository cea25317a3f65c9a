// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import java.util.List;

public abstract class MediationCustomNativeLoader extends MediationCustomLoader {
    public void callLoadSuccess(List<? extends MediationCustomNativeAd> ads) {}
    /** The render type the mediation asks for: the stand-in asks for template (express) ads. */
    public boolean isNativeAd() { return false; }
    public boolean isExpressRender() { return true; }
    /** No server-side bid payload or extra data in the stand-in. */
    public String getAdm() { return null; }
    public String getExtraDataNoParse() { return null; }
}
