/*
 * Loads a full-screen interstitial through UnifiedInterstitialAD and reports its life cycle to the
 * AdCallback inherited from AbstractRewardLoader. loadAd2 uses the Activity supplied to attach, so
 * attach must come first; it sends onFailed and then onRequest around the start of the load. When
 * the video is cached, onVideoCached wraps the ad in a new FullVideoAdModel and sends it through
 * onData, and exposure, click and close then go out as onReward, onLoaded and onShown. After
 * detach or detachActivity sets released, loadAd2, onVideoCached, onNoAD and onADClosed do
 * nothing.
 */
package com.hk.zalratec.ad.gdt;

import android.app.Activity;
import android.text.TextUtils;

import com.hk.zalratec.ad.AdPlatform;
import com.hk.zalratec.ad.entity.FullVideoAdModel;
import com.hk.zalratec.adbase.AbstractRewardLoader;
import com.hk.zalratec.adcallback.AdCallback;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import app.util.Logger;

public class GdtFullVideoLoader extends AbstractRewardLoader<FullVideoAdModel> implements UnifiedInterstitialADListener {
    private final String platformKey = AdPlatform.GDT.getLabel();
    private FullVideoAdModel videoModel;
    /**
     * Reset on each load; nothing in this class sets it to true, so onADClosed passes false as its
     * second flag.
     */
    private boolean rewarded;
    private UnifiedInterstitialAD interstitialAd;

    @Override
    public void detach() {
        super.detach();
        videoModel = null;
        interstitialAd = null;
        // Setting released makes the late SDK callbacks that check it return early instead of
        // touching the cleared model and ad.
        released = true;
        Logger.info("AdNativeManager", "destroy QQSerialRewardAdvert");
    }

    @Override
    public void attach(Activity activity,AdCallback<FullVideoAdModel> callback) {
        super.attach(activity,callback);
    }

    @Override
    public void loadAd2(String adsCode) {
        try {
            if (released) {
                return;
            }
            rewarded = false;
            // A null or empty code skips the request without notifying the callback.
            if (!TextUtils.isEmpty(adsCode)) {
                Logger.info("AdNativeManager", "广点通激励视频广告位ID：" + adsCode);
                if (callback != null) {
                    // onFailed goes out before the SDK object exists and onRequest after
                    // loadFullScreenAD returns; if construction throws, onFailed is followed by
                    // onError2 instead.
                    callback.onFailed(platformKey);
                }
                // Uses the Activity stored by attach, with this loader as the listener.
                interstitialAd = new UnifiedInterstitialAD(activity, adsCode, this);
                interstitialAd.loadFullScreenAD();
                if (callback != null) {
                    callback.onRequest(platformKey);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError2(platformKey, -10002, "广告初始化失败");
            }
        }
    }

    @Override
    public void detachActivity() {
        super.detachActivity();
        interstitialAd = null;
        released = true;
    }

    @Override
    public void onADReceive() {
        Logger.info("AdNativeManager", "onADLoad==========" + released);
    }

    @Override
    public void onVideoCached() {
        Logger.info("AdNativeManager", "onVideoCached==========" + released);
        // Ignores a cache result that arrives after detach or detachActivity.
        if (released) {
            return;
        }
        videoModel = new FullVideoAdModel();
        videoModel.setGdtRewardVideoAD(interstitialAd);
        videoModel.setPlatform(AdPlatform.GDT.getCode());
        // Leaves the Tt field null, so only the interstitial is set on the model.
        videoModel.setTtFullScreenVideoAd(null);
        if (callback != null) {
            callback.onData(platformKey, videoModel);
        }

    }


    @Override
    public void onNoAD(AdError error) {
        if (released) {
            return;
        }
        int code = error.getErrorCode();
        String errorMsg = error.getErrorMsg();
        if (callback != null) {
            callback.onError2(platformKey, code, errorMsg);
        }
    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onADExposure() {
        Logger.info("AdNativeManager", "onADShow==========" + released);
        // Exposure is forwarded as onReward without a released check.
        if (callback != null) {
            callback.onReward(platformKey);
        }
    }

    @Override
    public void onADClicked() {
        if (callback != null) {
            callback.onLoaded(platformKey);
        }
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClosed() {
        if (released) {
            return;
        }
        if (callback != null) {
            callback.onShown(platformKey, rewarded, true);
        }
    }

    @Override
    public void onRenderSuccess() {

    }

    @Override
    public void onRenderFail() {

    }
}
