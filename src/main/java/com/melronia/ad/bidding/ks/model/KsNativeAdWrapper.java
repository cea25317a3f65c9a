/*
 * Wraps a Kuaishou self-rendered native ad as a mediation custom native ad; the constructor sets
 * its bid price when bidding and marks it non-express.
 */
package com.melronia.ad.bidding.ks.model;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.kwad.sdk.api.KsNativeAd;

/**
 * 基于 MediationCustomNativeAd 实现的 KS 自渲染广告
 */
public class KsNativeAdWrapper extends MediationCustomNativeAd {

    public KsNativeAdWrapper(Context context, KsNativeAd nativeAd, boolean isBidding) {
        if (isBidding) {
            // A negative eCPM is reported as 0.
            setBiddingPrice(nativeAd.getECPM() < 0 ? 0 : nativeAd.getECPM());
        }
        setExpressAd(false);
    }
}
