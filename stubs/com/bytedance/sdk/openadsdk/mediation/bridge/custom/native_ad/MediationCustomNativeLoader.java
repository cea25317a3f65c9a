// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.content.Context;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import java.util.List;

/** A custom network's feed adapter: the mediation creates it for a unit of that network and hears its load result. */
public abstract class MediationCustomNativeLoader extends MediationCustomLoader {
    /** What the mediation hears of this adapter's load. */
    public interface LoadResult {
        void onLoad(List<? extends MediationCustomNativeAd> ads);
        void onFail(int code, String msg);
    }

    private LoadResult result;

    /** The mediation's load of the network's slot through this adapter. */
    public final void loadFor(Context context, AdSlot slot, String slotId, LoadResult result) {
        this.result = result;
        load(context, slot, new MediationCustomServiceConfig(slotId));
    }

    public void callLoadSuccess(List<? extends MediationCustomNativeAd> ads) {
        if (result != null) result.onLoad(ads);
    }

    @Override
    public void callLoadFail(int code, String msg) {
        if (result != null) result.onFail(code, msg);
    }
    /** The render type the mediation asks for: the stand-in asks for template (express) ads. */
    public boolean isNativeAd() { return false; }
    public boolean isExpressRender() { return true; }
    /** No server-side bid payload or extra data in the stand-in. */
    public String getAdm() { return null; }
    public String getExtraDataNoParse() { return null; }
}
