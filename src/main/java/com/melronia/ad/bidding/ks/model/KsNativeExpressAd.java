/*
 * Wraps a Kuaishou template feed ad as an express mediation native ad, whose view comes from the
 * feed ad itself.
 */
package com.melronia.ad.bidding.ks.model;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.kwad.sdk.api.KsFeedAd;

/**
 * 基于 MediationCustomNativeAd 实现的 KS 模板渲染广告
 */
public class KsNativeExpressAd extends MediationCustomNativeAd {

    private final Context mContext;
    private final KsFeedAd mFeedAd;

    public KsNativeExpressAd(Context context, KsFeedAd feedAd, boolean isBidding) {
        this.mContext = context;
        this.mFeedAd = feedAd;
        if (isBidding) {
            // When bidding, the feed ad's eCPM becomes the bid price, with a negative value
            // clamped to 0.
            setBiddingPrice(feedAd.getECPM() < 0 ? 0 : feedAd.getECPM());
        }
        setExpressAd(true);
    }

    @Override
    public View getExpressView() {
        // Asks the feed ad for its view on every call, using the context passed in at
        // construction.
        return mFeedAd.getFeedView(mContext);
    }
}
