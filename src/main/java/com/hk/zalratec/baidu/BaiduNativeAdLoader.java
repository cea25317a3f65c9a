/*
 * Requests Baidu express ads at a size the caller chooses, for one AdUnit, and delivers them to
 * the attached callback as NativeAdModel lists. The constructor fixes the width and height. loadAd
 * copies the sort, expiry and ad code into fields and starts the request with an anonymous
 * listener, which reads those fields when it wraps each ExpressResponse. A loaded batch goes out
 * through onData, or null when empty. Failure or no-fill goes through onError2 unless the task is
 * detached, and each of these also clears the inherited paused flag.
 */
package com.hk.zalratec.baidu;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.hk.draberex.bean.AdUnit;
import com.hk.zalratec.ad.entity.NativeAdModel;
import com.hk.zalratec.ad.AdPlatform;
import com.hk.zalratec.adbase.BaseAdTask;
import com.hk.zalratec.adcallback.AdCallback;

import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAdLoader extends BaseAdTask<List<NativeAdModel>> {
    private final String platformName = AdPlatform.BD.getLabel();
    private BaiduNativeManager baiduManager;
    private String logTag;
    private int sort;
    private long expireMillis;
    private String adCode;
    private int width;
    private int height;

    /**
     * A height of 0 becomes ViewGroup.LayoutParams.WRAP_CONTENT, so (600, 0) asks for width 600
     * with a wrapped height. Width is passed on unchanged, even when it is 0.
     */
    public BaiduNativeAdLoader(String logTag, int width, int height) {
        this.logTag = logTag;
        this.width = width;
        this.height = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
    }

    @Override
    public void detach() {
        super.detach();
        baiduManager = null;
    }

    @Override
    public void attach(AdCallback<List<NativeAdModel>> callback) {
        super.attach(callback);
    }

    /**
     * A null unit or an empty ad code returns without any callback.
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
            // Converts minutes to milliseconds in long arithmetic; for example, 10 becomes
            // 600,000.
            this.expireMillis = adUnit.getExpire_time() * 60L * 1000L;
            this.adCode = adUnit.getAd_code();

            // The manager gets the application context rather than the activity passed in.
            baiduManager = new BaiduNativeManager(activity.getApplicationContext(), adCode);
            // The width and height from the constructor go into the request together with the
            // download confirmation policy.
            RequestParameters requestParameters = new RequestParameters.Builder()
                    .setHeight(this.height)
                    .setWidth(this.width)
                    .downloadAppConfirmPolicy(1)
                    .build();
            final BaiduNativeManager.ExpressAdListener expressAdListener = new BaiduNativeManager.ExpressAdListener() {
                @Override
                public void onNativeLoad(List<ExpressResponse> list) {
                    // This stays null for a null or empty list, and onData is still called with
                    // it.
                    List<NativeAdModel> models = null;
                    try {
                        if (list != null && !list.isEmpty()) {
                            models = new ArrayList<>();
                            // Every model in the batch shares one monotonic load timestamp.
                            long mTime = SystemClock.elapsedRealtime();
                            for (ExpressResponse srcModel : list) {
                                models.add(new NativeAdModel(AdPlatform.BD.getCode(),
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
                        // Failures after detach are dropped before paused is touched.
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
                        // No-fill follows the same rule: it is dropped after detach, otherwise
                        // paused is cleared and the error is reported.
                        paused = false;
                        if (callback != null) {
                            callback.onError2(platformName, errorNo, errorMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // A landing-page close is only logged, under the tag given to the constructor.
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

            // onRequest follows only if starting the load did not throw. Otherwise the catch block
            // reports -10002.
            baiduManager.loadExpressAd(requestParameters, expressAdListener);
            if (callback != null) callback.onRequest(platformName);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null)
                callback.onError2(platformName, -10002, "广告初始化失败");
        }
    }
}
