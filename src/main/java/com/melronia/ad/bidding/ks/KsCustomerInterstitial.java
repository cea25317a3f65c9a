/*
 * Loads and shows a KS interstitial ad for the mediation framework. load() checks the load
 * manager, parses the slot ID and requests ads. The first returned ad is kept in
 * mKsInterstitialAd, success is reported with or without its eCPM, and its click, show and close
 * events are mapped to the interstitial callbacks. showAd() later displays that stored ad on the
 * given activity with sound on, so it needs a successful load first.
 */
package com.melronia.ad.bidding.ks;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.melronia.ad.bidding.Const;

import java.util.List;

import ad.init.ThreadUtils;

public class KsCustomerInterstitial extends MediationCustomInterstitialLoader {
    private static final String TAG = Const.AD_BIDDING_TAG + "KsCustomerInterstitial";

    /**
     * Holds the first ad of the latest successful load. showAd() reads it and does nothing while
     * it is null.
     */
    private KsInterstitialAd mKsInterstitialAd;

    /**
     * With bidding type 1, the ad's eCPM is added to callLoadSuccess. Any other type reports
     * success without a price.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public void load(final Context context, final AdSlot adSlot, final MediationCustomServiceConfig serviceConfig) {
        // The whole request runs through ThreadUtils.execute. Its outcome, including the checks
        // below, is reported through the load callbacks.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // If the KS load manager is unavailable, the load fails with code -1.
                if (KsAdSDK.getLoadManager() == null) {
                    callLoadFail(-1, "load manager is null");
                    return;
                }

                String adnNetWorkSlotId = serviceConfig.getADNNetworkSlotId();
                long posId = 0;
                try {
                    // A slot ID such as "12345" parses to 12345L. A non-numeric or null ID fails
                    // the load with code -1 and sends no request.
                    posId = Long.parseLong(adnNetWorkSlotId);
                } catch (Exception e) {
                    callLoadFail(-1, "代码位ID不合法");
                    return;
                }

                // The scene sets no ad count, and only the first ad in the result is used.
                final KsScene scene = new KsScene.Builder(posId)
                        .build();

                Log.e(TAG, "KsCustomInterstitialLoader loadInterstitialAd");
                KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
                    @Override
                    public void onRequestResult(int adNumber) {

                    }


                    @Override
                    public void onError(int code, String msg) {
                        Log.e(TAG, "KsCustomInterstitialLoader onError" + "   errCode:" + code + "  errMsg:" + msg);
                        callLoadFail(code, msg);
                    }

                    @Override
                    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> adList) {
                        // Only index 0 is kept; any further ads in the list are dropped.
                        if (adList != null && adList.size() > 0) {
                            mKsInterstitialAd = adList.get(0);

                            if (isClientBidding()) {
                                double price = mKsInterstitialAd.getECPM();
                                // A negative eCPM such as -1.5 is clamped to 0 before it is
                                // reported.
                                if (price < 0) {
                                    price = 0f;
                                }
                                Log.e(TAG, "ecpm:" + price);
                                Log.e(TAG, "KsCustomInterstitialLoader onInterstitialAdLoad" + "  ecpm:" + price);
                                callLoadSuccess(price);
                            } else {
                                Log.e(TAG, "KsCustomInterstitialLoader onInterstitialAdLoad ");
                                callLoadSuccess();
                            }

                            // The listener is attached right after success is reported, inside the
                            // same callback.
                            mKsInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked() {
                                    Log.e(TAG, "KsCustomInterstitialLoader " + " onAdClicked");
                                    callInterstitialAdClick();
                                }

                                @Override
                                public void onAdShow() {
                                    Log.e(TAG, "KsCustomInterstitialLoader onAdShow");
                                    callInterstitialShow();
                                }

                                // Close, page dismiss and skip each call callInterstitialClosed,
                                // so the framework sees a close for any of these three events.
                                @Override
                                public void onAdClosed() {
                                    Log.e(TAG, "KsCustomInterstitialLoader onAdClosed");
                                    callInterstitialClosed();
                                }


                                @Override
                                public void onPageDismiss() {
                                    Log.e(TAG, "KsCustomInterstitialLoader onPageDismiss");
                                    callInterstitialClosed();
                                }

                                // Video start, end and error events are received but not
                                // forwarded.
                                @Override
                                public void onVideoPlayEnd() {

                                }

                                @Override
                                public void onVideoPlayError(int code, int extra) {

                                }

                                @Override
                                public void onVideoPlayStart() {

                                }

                                @Override
                                public void onSkippedAd() {
                                    Log.e(TAG, "KsCustomInterstitialLoader onSkippedAd");
                                    callInterstitialClosed();
                                }

                            });
                        } else {
                            Log.e(TAG, "KsCustomInterstitialLoader onError" + "   errCode:-2  errMsg:no data");
                            callLoadFail(-2, "no data");
                        }
                    }
                });
            }
        });

    }

    /**
     * 开发者需要在合适的时机调用客户端广告进行展示
     */
    @Override
    public void showAd(final Activity activity) {
        Log.i(TAG, "KsCustomInterstitialLoader 自定义的showAd");
        // Display goes through ThreadUtils.runAsyncThenPost. Because of the null check inside, a
        // call before a successful load shows nothing and makes no callback.
        ThreadUtils.runAsyncThenPost(new Runnable() {
            @Override
            public void run() {
                if (mKsInterstitialAd != null) {
                    // Each showing builds a fresh play config with sound enabled.
                    KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                            .videoSoundEnable(true)
                            .build();
                    mKsInterstitialAd.showInterstitialAd(activity, config);
                }
            }
        });
    }

}
