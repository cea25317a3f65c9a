/*
 * Loads Baidu native feed ads for one AdUnit and delivers them to the attached callback as
 * NativeAdModel lists. The loader registers itself as the SDK listener. loadAd stores the sort and
 * expiry in fields, and onNativeLoad reads them when it wraps each NativeResponse. Failure and
 * no-fill are forwarded through onError2 unless the loader is detached; these paths do not touch
 * any paused flag.
 */
package com.hk.zalratec.baidu;

import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.hk.draberex.bean.AdUnit;
import com.hk.zalratec.ad.entity.NativeAdModel;
import com.hk.zalratec.ad.AdPlatform;
import com.hk.zalratec.adbase.BaseAdHolder;
import com.hk.zalratec.adcallback.AdCallback;

import app.util.AppSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:信息流广告
 */
public class BaiduFeedAdLoader extends BaseAdHolder<List<NativeAdModel>>
        implements BaiduNativeManager.FeedAdListener {
    private final String platformName = AdPlatform.BD.getLabel();
    private BaiduNativeManager nativeManager;

    private int sort;
    private long expireMillis;

    @Override
    public void detach() {
        super.detach();
        nativeManager = null;
    }

    @Override
    public void attach(AdCallback<List<NativeAdModel>> callback) {
        super.attach(callback);
    }

    /**
     * A null unit or an empty ad code returns silently, with no onRequest and no error callback.
     */
    public void loadAd(AdUnit adUnit) {
        if (adUnit == null) {
            return;
        }
        if (TextUtils.isEmpty(adUnit.getAd_code())) {
            return;
        }
        try {
            this.sort = adUnit.getSort();
            // Converts minutes to milliseconds; for example, an expire time of 5 gives 300,000 ms.
            this.expireMillis = adUnit.getExpire_time() * 60 * 1000;

            // The manager is built from the application-wide context held by AppSession, so no
            // Activity is needed.
            nativeManager = new BaiduNativeManager(AppSession.getInstance().getContext(),
                    adUnit.getAd_code());
            // No request parameters are passed, and this instance receives every result as the
            // listener.
            nativeManager.loadFeedAd(null, this);
            if (callback != null) callback.onRequest(platformName);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null)
                callback.onError2(platformName, -10002, "广告初始化失败");
        }
    }

    @Override
    public void onLpClosed() {
        // 当用户点击广告，然后在落地页点击关闭后，回调此方法
    }

    @Override
    public void onNativeFail(int errorNo, String errorMessage) {
        try {
            // Errors that arrive after detach are ignored.
            if (detached) {
                return;
            }
            if (callback != null) {
                callback.onError2(platformName, errorNo, errorMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        // This stays null for a null or empty result, and that null is still delivered through
        // onData.
        List<NativeAdModel> models = null;
        try {
            if (list != null && !list.isEmpty()) {
                models = new ArrayList<>();
                // Every model from one response shares this monotonic load timestamp.
                long mTime = SystemClock.elapsedRealtime();
                for (NativeResponse srcModel : list) {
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
    public void onNoAd(int errorNo, String errorMessage) {
        try {
            // No-fill after detach is ignored in the same way as a failure.
            if (detached) {
                return;
            }
            if (callback != null) {
                callback.onError2(platformName, errorNo, errorMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        // 视频下载完成回调
    }

    @Override
    public void onVideoDownloadFailed() {
        // 视频下载失败回调
    }
}
