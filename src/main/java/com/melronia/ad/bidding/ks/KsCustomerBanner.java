/*
 * Loads one KS feed ad as a banner for the mediation framework. load() runs its work through
 * ThreadUtils.execute, parses the configured slot ID and, for sub-type 4, sends the request to the
 * template or the self-render loader according to the ad style. Each loader wires the ad's events
 * to the banner callbacks and stores the finished view in mBannerView for getAdView(). It then
 * reports success with the clamped eCPM when client bidding is on, or without a price otherwise.
 * Load errors and empty results end in callLoadFail.
 */
package com.melronia.ad.bidding.ks;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner.MediationCustomBannerLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.melronia.ad.bidding.Const;

import java.util.List;
import java.util.Map;

import ad.feed.NativeAdViewKt;

import ad.init.ThreadUtils;

public class KsCustomerBanner extends MediationCustomBannerLoader {
    private static final String TAG = Const.AD_BIDDING_TAG + "KsCustomerBanner";

    private AdSlot mAdSlot;
    private Context mContext;
    /**
     * Set only inside a successful load callback. getAdView() returns null before that, and after
     * repeated loads it returns the latest view.
     */
    private View mBannerView;

    @Override
    public View getAdView() {
        return mBannerView;
    }

    /**
     * With bidding type 1, both loaders pass the ad's eCPM to callLoadSuccess. Any other type
     * reports success without a price.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }
    /**
     *
     * @param context application context 或者 activity context
     * @param adSlot 请求广告参数
     * @param serverConfig 服务器配置的 adn信息
     */
    @Override
    public void load(final Context context, final AdSlot adSlot, final MediationCustomServiceConfig serverConfig) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {

                mContext = context;
                mAdSlot = adSlot;

                // Only sub-type 4 makes a request. Sub-type 3 and any other value leave the load
                // without a success or failure callback.
                int subAdtype = serverConfig.getSubAdtype();
                if (subAdtype == 3) {
                    // 不处理
                } else if (subAdtype == 4) {
                    // Style 1 goes to the template feed loader and style 2 to the self-render
                    // loader. Any other style makes no request and no callback.
                    int adStyleType = serverConfig.getAdStyleType();

                    String adnNetWorkSlotId = serverConfig.getADNNetworkSlotId();
                    // A slot ID such as "12345" parses to 12345L. A non-numeric or null ID fails
                    // the load with code -1 before any request is made.
                    long posId = 0;
                    try {
                        posId = Long.parseLong(adnNetWorkSlotId);
                    } catch (Exception e) {
                        callLoadFail(-1, "msg");
                        return;
                    }

                    // The scene asks for a single ad, and both loaders use only the first entry of
                    // the returned list.
                    final KsScene scene = new KsScene.Builder(posId)
                            .adNum(1)
                            .build();

                    // 模板
                    if (adStyleType == 1) {

                        // 加载feed
                        loadExpressAd(context, scene, serverConfig);

                    // 自渲染
                    } else if (adStyleType == 2) {

                        loadNativeAd(context, scene, serverConfig);

                    }

                }
            }
        });

    }

    /**
     * 加载模板feed广告
     */
    private void loadExpressAd(final Context context, KsScene scene, final MediationCustomServiceConfig serverConfig) {
        // If the KS load manager is unavailable, the load fails with code -1.
        if (KsAdSDK.getLoadManager() == null) {
            callLoadFail(-1, "KsLoadManager is null");
            return;
        }
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.i(TAG, "onNoAD errorCode = " + errorCode + " errorMessage = " + errorMessage);
                callLoadFail(errorCode, errorMessage);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
                // A null or empty list is reported as failure code 9999, so adList.get(0) below
                // always has an element.
                if (adList == null || adList.isEmpty()) {
                    callLoadFail(9999, "没有返回数据");
                    return;
                }

                KsFeedAd ad = adList.get(0);
                // Dislike is reported as a banner close. The download-tip dialog events are
                // ignored.
                ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        callBannerAdClick();
                    }

                    @Override
                    public void onAdShow() {
                        callBannerAdShow();
                    }

                    @Override
                    public void onDislikeClicked() {
                        callBannerAdClosed();
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }
                });

                // 模板
                View feedView = ad.getFeedView(context);
                // The template view from getFeedView is used as the banner view as is, with no
                // wrapper.
                mBannerView = feedView;

                if (isClientBidding()) {
                    double price = ad.getECPM();
                    // A negative eCPM such as -3.0 is reported as 0. A value of 0 or more passes
                    // through unchanged.
                    if (price < 0) {
                        price = 0f;
                    }
                    Log.e(TAG, "ecpm:" + price);
                    callLoadSuccess(price);
                } else {
                    callLoadSuccess();
                }

            }
        });
    }

    /**
     * The self-render path runs the same null-manager and empty-list checks as the template path,
     * but builds the ad view with NativeAdViewKt.createNativeView.
     */
    private void loadNativeAd(final Context context, KsScene scene, final MediationCustomServiceConfig serverConfig) {
        if (KsAdSDK.getLoadManager() == null) {
            callLoadFail(-1, "KsLoadManager is null");
            return;
        }
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                callLoadFail(errorCode, errorMessage);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
                if (adList == null || adList.isEmpty()) {
                    callLoadFail(9999, "没有返回数据");
                    return;
                }

                // Only the first ad is used. Its click and show events go to the banner callbacks,
                // the download-dialog events do nothing, and handleDownloadDialog returns false.
                KsNativeAd ad = adList.get(0);

                // 自渲染
                View nativeView = NativeAdViewKt.createNativeView(context, ad, new KsNativeAd.AdInteractionListener() {
                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }

                    @Override
                    public void onAdClicked(View view, KsNativeAd ad) {
                        callBannerAdClick();
                    }

                    @Override
                    public void onAdShow(KsNativeAd ad) {
                        callBannerAdShow();
                    }

                    @Override
                    public boolean handleDownloadDialog(DialogInterface.OnClickListener clickListener) {
                        return false;
                    }


                });

                // The native view is placed in a new FrameLayout, so getAdView() returns this
                // container rather than nativeView itself.
                mBannerView = new FrameLayout(context);
                ((FrameLayout) mBannerView).addView(nativeView);


                if (isClientBidding()) {
                    double price = ad.getECPM();
                    if (price < 0) {
                        price = 0f;
                    }
                    Log.e(TAG, "ecpm:" + price);
                    callLoadSuccess(price);
                } else {
                    callLoadSuccess();
                }
            }
        });
    }

    @Override
    public void receiveBidResult(boolean win, double winPrice, int loseReason, Map<String, Object> extra) {
        // The base class handles the bid result first; this override only adds a log line.
        super.receiveBidResult(win, winPrice, loseReason, extra);
        Log.d(TAG, "receiveBidResult: win: " + win + ", winnerPrice: " + winPrice + ", loseReason: " + loseReason + ", extra: " + extra);
    }


    @Override
    public void onPause() {
        // The lifecycle overrides only call super and log.
        super.onPause();
        Log.i(TAG, "onPause");


    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");

    }

    /**
     * 从已有的parent view中移除
     */
    public void removeSelfFromParent(View view) {
        try {
            if (view != null) {
                ViewParent parent = view.getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    ViewGroup adContainer = (ViewGroup) parent;
                    adContainer.removeView(view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
