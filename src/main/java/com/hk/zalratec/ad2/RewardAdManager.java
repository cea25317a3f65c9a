/*
 * Loads a Huawei reward ad for a given unit code. Once the SDK reports it loaded, the ad is
 * wrapped in a RewardAdModel and passed to the callback. The ad is created with the application
 * context, so it is not bound to any activity. The released flag stops loading before it starts
 * and drops late load results. detach destroys the held RewardAd and clears the model.
 */
package com.hk.zalratec.ad2;

import android.text.TextUtils;

import com.hk.zalratec.ad.AdPlatform;
import com.hk.zalratec.ad.entity.RewardAdModel;
import com.hk.zalratec.adbase.AbstractRewardLoader;
import com.hk.zalratec.adcallback.AdCallback;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;

import com.dalreto.base.BaseAppManager;

import app.util.Logger;

/**
 * 华为个性化模板激励视频广告管理
 */

public class RewardAdManager extends AbstractRewardLoader<RewardAdModel> {
    /**
     * 华为rewardAd
     */
    private RewardAd rewardAd;

    /**
     * 广告数据
     */
    private RewardAdModel rewardAdModel;

    /**
     * The label is the platform id in callbacks; the model stores the numeric platform code.
     */
    private final String platformId = AdPlatform.HUA_WEI.getLabel();

    /**
     * 设置广告数据回调接口
     *
     * @param callback 数据回调接口
     */
    @Override
    public void attachCallback(AdCallback<RewardAdModel> callback) {
        super.attachCallback(callback);
    }

    /**
     * 加载广告
     *
     * @param code 广告位ID
     */
    @Override
    public void loadAd2(String code) {
        try {
            // Once released, the call returns at once without touching the callback.
            if (released) return;
            // An empty code skips the whole request and sends nothing to the callback.
            if (!TextUtils.isEmpty(code)) {
                Logger.info("AdRewardManager", "华为个性化模板激励视频广告位ID：" + code);
                if (callback != null) {
                    callback.onFailed(platformId);
                }

                // 创建RewardAd实例
                rewardAd = new RewardAd(BaseAppManager.getInstance().getApplication(), code);
                // 发起广告请求
                AdParam adParam = new AdParam.Builder().build();
                rewardAd.loadAd(adParam, new RewardAdLoadListener() {
                    @Override
                    public void onRewardAdFailedToLoad(int errorCode) {
                        Logger.info("AdRewardManager", "============onError========code：" + errorCode + "  error: onRewardAdFailedToLoad");
                        // A failure that arrives after release is only logged, not reported.
                        if (released) return;
                        if (callback != null) {
                            callback.onError2(platformId, errorCode, "请求错误");
                        }
                    }

                    @Override
                    public void onRewardedLoaded() {
                        if (released) return;

                        // A fresh model is built on each successful load; the field keeps the
                        // latest one until detach clears it.
                        rewardAdModel = new RewardAdModel();
                        rewardAdModel.setHwRewardAd(rewardAd);
                        rewardAdModel.setPlatform(AdPlatform.HUA_WEI.getCode());

                        if (callback != null) {
                            callback.onData(platformId, rewardAdModel);
                        }
                    }
                });
                // onRequest is sent after the load call returns, before either load listener has
                // run.
                if (callback != null) {
                    callback.onRequest(platformId);
                }
            }
        } catch (Exception e) {
            // Any exception while creating or loading the ad is reported as code -10002.
            if (callback != null) {
                callback.onError2(platformId, -10002, "广告初始化失败");
            }
        }

    }

    @Override
    public void detach() {
        // The held ad is destroyed and the model dropped, so the object the callback received no
        // longer refers to a live manager.
        super.detach();
        if (rewardAd != null) {
            rewardAd.destroy();
        }
        rewardAdModel = null;
    }
}
