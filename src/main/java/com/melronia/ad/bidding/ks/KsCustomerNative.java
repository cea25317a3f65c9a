/*
 * Loads KS feed ads as native ads for the mediation framework, in either self-render or template
 * form. load() logs the request, then, through ThreadUtils.execute, checks the load manager,
 * parses the slot ID and builds a scene sized by the slot's ad count. Self-render takes priority
 * over template. Every returned ad is wrapped in a KsNativeAdWrapper or a KsNativeExpressAd
 * together with the client-bidding flag, and the whole list is passed to callLoadSuccess.
 */
package com.melronia.ad.bidding.ks;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.melronia.ad.bidding.Const;
import com.melronia.ad.bidding.ks.model.KsNativeAdWrapper;
import com.melronia.ad.bidding.ks.model.KsNativeExpressAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ad.init.ThreadUtils;

public class KsCustomerNative extends MediationCustomNativeLoader {
    private static final String TAG = Const.AD_BIDDING_TAG + KsCustomerNative.class.getSimpleName();

    /**
     * Set inside the load runnable before any request, so the self-render callback can pass it to
     * each wrapper.
     */
    private Context mContext;

    /**
     * Bidding type 1. The flag is passed into each wrapped ad rather than used for a price here.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    /**
     * 自渲染广告
     * 模板广告
     *
     * @param context      application context 或者 activity context
     * @param adSlot       请求广告参数
     * @param serviceConfig      服务器配置的 adn 信息
     */
    @Override
    public void load(final Context context, final AdSlot adSlot, final MediationCustomServiceConfig serviceConfig) {
        Log.i(TAG, "csjm ks context = " + context);
        Log.i(TAG, "csjm ks adSlot = " + adSlot);
        Log.i(TAG, "csjm ks serviceConfig = " + serviceConfig);
        Log.i(TAG, "csjm ks isNativeAd = " + isNativeAd());
        Log.i(TAG, "csjm ks isExpressRender = " + isExpressRender());

        getAdm();

        getExtraDataNoParse();

        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                mContext = context;

                // If the KS load manager is unavailable, the load fails with code -1.
                if (KsAdSDK.getLoadManager() == null) {
                    callLoadFail(-1, "load manager is null");
                    return;
                }

                // 提取服务端配置的信息
                String adnNetWorkSlotId = serviceConfig.getADNNetworkSlotId();
                long posId = 0;
                try {
                    // A slot ID such as "12345" becomes 12345L. A non-numeric or null ID fails
                    // with code -1, and no request is made.
                    posId = Long.parseLong(adnNetWorkSlotId);
                } catch (Exception e) {
                    callLoadFail(-1, "error");
                    return;
                }

                // The slot's ad count sets how many ads the SDK is asked for. For example, a count
                // of 3 asks for three ads, and each ad returned becomes one entry in the success
                // list.
                final KsScene scene = new KsScene.Builder(posId)
                        .adNum(adSlot.getAdCount())//单次请求广告条数
                        .build();

                // 自渲染
                if (isNativeAd()) {
                    // isNativeAd() is checked first, so when both flags are true the self-render
                    // path is taken.
                    Log.i(TAG, "自渲染");
                    KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
                        @Override
                        public void onError(int code, String msg) {
                            callLoadFail(code, msg);
                        }

                        @Override
                        public void onNativeAdLoad(List<KsNativeAd> ksNativeAds) {
                            // The first check only chooses the log message. The second fails null
                            // or empty results with code 9999.
                            if (ksNativeAds == null) {
                                Log.e(TAG, "加载ks feed自渲染广告广告成功，但没有返回数据");
                            } else {
                                Log.e(TAG, "加载ks feed自渲染广告广告成功，数量:" + ksNativeAds.size());
                            }

                            if (ksNativeAds == null || ksNativeAds.isEmpty()) {
                                callLoadFail(9999, "没有返回数据");
                                return;
                            }

                            // Every ad is kept, not just the first, and each is wrapped with the
                            // stored context and the current bidding flag.
                            List list = new ArrayList<>();

                            for (KsNativeAd ksNativeAd : ksNativeAds) {
                                list.add(new KsNativeAdWrapper(mContext, ksNativeAd, isClientBidding()));
                            }

                            // 加载成功回调
                            callLoadSuccess(list);
                        }

                    });
                // 模板广告
                } else if (isExpressRender()) {
                    Log.i(TAG, "模板");
                    KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
                        @Override
                        public void onError(int code, String msg) {
                            Log.i(TAG, "onNoAD errorCode = " + code + " errorMessage = " + msg);
                            callLoadFail(code, msg);
                        }

                        @Override
                        public void onFeedAdLoad(List<KsFeedAd> adList) {
                            // Null or empty results fail with code 9999, as on the self-render
                            // path.
                            if (adList == null || adList.isEmpty()) {
                                callLoadFail(9999, "没有返回数据");
                                return;
                            }

                            List nativeExpressMaterialList = new ArrayList<>();

                            for (KsFeedAd ksFeedAd : adList) {
                                // Template ads get the context passed to load() directly rather
                                // than mContext.
                                nativeExpressMaterialList.add(new KsNativeExpressAd(context, ksFeedAd, isClientBidding()));
                            }

                            // 加载成功回调
                            callLoadSuccess(nativeExpressMaterialList);
                        }

                    });
                } else {
                    // With neither render type, the load ends here with no request and no
                    // callback.
                    Log.i(TAG, "其他类型");
                }

            }
        });

    }

    /**
     * 接收竞价结果
     * @param win
     * @param winnerPrice
     * @param loseReason
     * @param extra
     */
    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        // The bid result is only logged here.
        Log.i(TAG, "receiveBidResult win = " + win);
        Log.i(TAG, "receiveBidResult winnerPrice = " + winnerPrice);
        Log.i(TAG, "receiveBidResult loseReason = " + loseReason);
        Log.i(TAG, "receiveBidResult extra = " + extra);
    }

}
