/*
 * Requests Baidu express (template) ads for one AdUnit and hands them to the attached AdCallback
 * as a list of BannerAdModel. loadAd copies the sort, expiry and ad code into fields, builds a
 * BaiduNativeManager and an anonymous listener, and starts the request. The listener later reads
 * those fields to build each model. A loaded batch goes out through onData, or null when nothing
 * came back. Failure and no-fill go through onError2 unless the task is detached, and each of
 * these also clears the inherited paused flag.
 */
package com.hk.zalratec.baidu;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.hk.draberex.bean.AdUnit;
import com.hk.zalratec.ad.entity.BannerAdModel;
import com.hk.zalratec.ad.AdPlatform;
import com.hk.zalratec.adbase.BaseAdTask;
import com.hk.zalratec.adcallback.AdCallback;

import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class BaiduBannerAdLoader extends BaseAdTask<List<BannerAdModel>> {
    private final String platformName = AdPlatform.BD.getLabel();
    private BaiduNativeManager baiduManager;
    private String logTag;
    private int sort;
    private long expireMillis;
    private String adCode;

    public BaiduBannerAdLoader(String logTag) {
        this.logTag = logTag;
    }

    @Override
    public void detach() {
        super.detach();
        baiduManager = null;
    }

    @Override
    public void attach(AdCallback<List<BannerAdModel>> callback) {
        super.attach(callback);
    }

    /**
     * A null unit or an empty ad code returns without any callback, so the caller hears nothing at
     * all in those cases.
     */
    public void loadAd(Activity activity, AdUnit adUnit) {
        if (adUnit == null) {
            return;
        }
        if (TextUtils.isEmpty(adUnit.getAd_code())) {
            return;
        }
        try {
            this.sort = adUnit.getSort();
            // Expiry arrives in minutes, and the long literals keep the multiplication in long
            // arithmetic. For example, 30 minutes gives 30 * 60 * 1000 = 1,800,000 ms.
            this.expireMillis = adUnit.getExpire_time() * 60L * 1000L;
            this.adCode = adUnit.getAd_code();

            // The manager gets the application context rather than the activity passed in.
            baiduManager = new BaiduNativeManager(activity.getApplicationContext(), adCode);
            RequestParameters parameters = new RequestParameters.Builder()
                    .downloadAppConfirmPolicy(1)
                    .build();

            final BaiduNativeManager.ExpressAdListener expressAdListener = new BaiduNativeManager.ExpressAdListener() {
                @Override
                public void onNativeLoad(List<ExpressResponse> list) {
                    // This stays null when the SDK returns a null or empty list, and onData is
                    // still called with that null.
                    List<BannerAdModel> models = null;
                    try {
                        if (list != null && !list.isEmpty()) {
                            models = new ArrayList<>();
                            // Every model in the batch shares one elapsedRealtime stamp, which is
                            // monotonic and unaffected by wall-clock changes.
                            long mTime = SystemClock.elapsedRealtime();
                            for (ExpressResponse srcModel : list) {
                                models.add(new BannerAdModel(AdPlatform.BD.getCode(),
                                        srcModel, sort, expireMillis, mTime));
                            }
                        }
                        if (callback != null) {
                            callback.onData(platformName, models);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNativeFail(int errorNo, String errorMessage) {
                    try {
                        // Failures that arrive after detach are dropped. Only reports that get
                        // through clear paused.
                        if (detached) {
                            return;
                        }
                        paused = false;
                        if (callback != null) {
                            callback.onError2(platformName, errorNo, errorMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNoAd(int errorNo, String errorMessage) {
                    try {
                        if (detached) {
                            return;
                        }
                        paused = false;
                        if (callback != null) {
                            callback.onError2(platformName, errorNo, errorMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                @Override
                public void onLpClosed() {
                    // 原生模板的click动作触发了落地页，同时落地页被关闭后回调此方法
                    Logger.info(logTag, "Bd 信息流 : onLpClosed");
                }
                @Override
                public void onVideoDownloadSuccess() {

                }

                @Override
                public void onVideoDownloadFailed() {

                }
            };

            // onRequest is sent only after this call returns. An exception while building or
            // starting the request skips onRequest and reports code -10002 instead.
            baiduManager.loadExpressAd(parameters, expressAdListener);
            if (callback != null) callback.onRequest(platformName);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null)
                callback.onError2(platformName, -10002, "广告初始化失败");
        }
    }
}
