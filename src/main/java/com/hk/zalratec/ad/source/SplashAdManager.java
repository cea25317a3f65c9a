/*
 * Loads a splash ad from the bytedance open ad SDK and passes its events on to an AdCallback.
 * attach gets the SDK manager, the native loader and an empty SplashAdModel. loadAd then builds an
 * AdSlot from the base class's width and height, starts the load and reports onRequest. On render
 * success the ad is stored, this object becomes its interaction listener and the model goes to the
 * callback, while load and render failures are forwarded as errors. The inherited released flag
 * drops results that arrive after detach.
 */
package com.hk.zalratec.ad.source;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.hk.zalratec.ad.entity.SplashAdModel;
import com.hk.zalratec.ad.AdPlatform;
import com.hk.zalratec.adbase.AbstractSplashLoader;
import com.hk.zalratec.adcallback.AdCallback;

import app.util.AppSession;

public class SplashAdManager extends AbstractSplashLoader<SplashAdModel> implements TTAdNative.CSJSplashAdListener, CSJSplashAd.SplashAdListener {

    private final String platformId = AdPlatform.TOUTIAO.getLabel();
    private CSJSplashAd splashAd;
    private SplashAdModel splashAdModel;
    private TTAdNative adNative;
    private AdSlot adSlot;
    private TTAdManager adManager;

    @Override
    public void detach() {
        // Clears the SDK handles and the ad but keeps splashAdModel; attach replaces it with a new
        // one anyway.
        super.detach();
        adNative = null;
        adSlot = null;
        adManager = null;
        splashAd = null;

    }

    @Override
    public void attach(AdCallback<SplashAdModel> callback) {
        super.attach(callback);
        try {
            adManager = TTAdSdk.getAdManager();
            adNative = adManager.createAdNative(AppSession.getInstance().getContext());
            splashAdModel = new SplashAdModel();
        } catch (Exception e) {
            // Only printed; loadAd creates the manager and native loader again when they are still
            // null.
            e.printStackTrace();
        }
    }


    @Override
    public void loadAd(Activity activity, String codeId) {
        // The base call records the activity before any check, even when the load is then skipped.
        super.loadAd(activity, codeId);
        try {
            if (this.released) {
                return;
            }

            // A null or empty codeId does nothing and fires no callback.
            if (!TextUtils.isEmpty(codeId)) {
                Log.e("AdSplashManager", "=============开始加载穿山甲开屏广告==============" + codeId);

                // The image size comes from the base class's defaults of 1080 by 1800 pixels
                // unless a subclass changes width or height.
                adSlot = new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(width, height)
                        .setOrientation(TTAdConstant.VERTICAL)
                        .build();

                if (adManager == null) {
                    adManager = TTAdSdk.getAdManager();
                }
                if (adNative == null) {
                    adNative = adManager.createAdNative(AppSession.getInstance().getContext());
                }

                // The third argument is the load timeout in milliseconds; the result comes back
                // through onSplashLoadFail, onSplashRenderFail or onSplashRenderSuccess.
                adNative.loadSplashAd(adSlot, this, 3000);
                if (callback != null) {
                    callback.onRequest(platformId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions from building the slot or from the load call become error code -10002 and
            // do not propagate.
            if (this.callback != null) {
                this.callback.onError2(this.platformId, -10002, "广告初始化失败");
            }
        }
    }

    @Override
    public void onSplashAdClick(CSJSplashAd csjSplashAd) {

        if (callback != null) {
            callback.onLoaded(platformId);
        }
    }

    @Override
    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
        // Reports every close through onShown with both flags true, whatever close type the SDK
        // passes in the int argument.
        if (callback != null) {
            callback.onShown(platformId, true, true);
        }
    }

    @Override
    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
        if (callback != null) {
            callback.onReward(platformId);
        }
    }

    @Override
    public void onSplashLoadFail(CSJAdError csjAdError) {
        Log.e("AdSplashManager", "=============穿山甲开屏广告加载失败==============" + csjAdError.getCode() + " error:" + csjAdError.getMsg());
        // The failure is logged even after detach; only the forwarding is suppressed.
        if (this.released) {
            return;
        }
        if (callback != null) {
            callback.onError2(platformId, csjAdError.getCode(), csjAdError.getMsg());
        }
    }

    @Override
    public void onSplashLoadSuccess() {
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
        Log.e("AdSplashManager", "=============穿山甲开屏广告渲染失败==============" + csjAdError.getCode() + " error:" + csjAdError.getMsg());
        if (this.released) {
            return;
        }
        if (callback != null) {
            callback.onError2(platformId, csjAdError.getCode(), csjAdError.getMsg());
        }
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
        Log.e("AdSplashManager", "=============穿山甲开屏广告加载成功==============");
        if (this.released) {
            return;
        }
        splashAd = csjSplashAd;

        // Guards against a null ad from the SDK; the model is still filled and delivered in that
        // case.
        if (splashAd != null) {
            splashAd.setSplashAdListener(this);
        }
        // Builds the model again if attach failed before creating it.
        if (splashAdModel == null) {
            splashAdModel = new SplashAdModel();
        }
        splashAdModel.setTtSplashAd(csjSplashAd);
        splashAdModel.setPlatform(AdPlatform.TOUTIAO.getCode());
        if (callback != null) {
            // onData delivers the model and is followed at once by onClosed, in that order.
            callback.onData(platformId, splashAdModel);
            callback.onClosed(platformId);
        }
    }

}
