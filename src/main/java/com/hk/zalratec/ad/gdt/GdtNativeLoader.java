/*
 * Requests self-rendered native ads through NativeUnifiedAD and turns each returned
 * NativeUnifiedADData into a NativeAdModel for the AdCallback held by BaseAdHolder. loadAd asks
 * for the unit's cache count, and loadAdWithCount asks for a count chosen by the caller. Both
 * store the sort order and expiry in fields that onADLoaded reads when the SDK answers. Either
 * path reports onRequest after starting the load. Failures come back through onNoAD as onError2
 * unless the holder is detached.
 */
package com.hk.zalratec.ad.gdt;

import android.os.SystemClock;
import android.text.TextUtils;

import com.hk.draberex.bean.AdUnit;
import com.hk.zalratec.ad.AdPlatform;
import com.hk.zalratec.ad.entity.NativeAdModel;
import com.hk.zalratec.adbase.BaseAdHolder;
import com.hk.zalratec.adcallback.AdCallback;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import app.util.AppSession;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeLoader extends BaseAdHolder<List<NativeAdModel>> implements NativeADUnifiedListener  {
    private final String platformKey = AdPlatform.GDT.getLabel();
    /**
     * Replaced on each load call and cleared by detach.
     */
    private NativeUnifiedAD nativeUnifiedAd;
    private int sortOrder;
    private long expireTime;

    @Override
    public void detach() {
        super.detach();
        nativeUnifiedAd = null;
    }

    @Override
    public void attach(AdCallback<List<NativeAdModel>> callback) {
        super.attach(callback);
    }

    public void loadAd(AdUnit adBean) {
        if (adBean == null) {
            return;
        }
        if (TextUtils.isEmpty(adBean.getAd_code())) {
            return;
        }
        try {
            this.sortOrder = adBean.getSort();
            // Minutes from the unit become milliseconds, so 10 becomes 600,000.
            this.expireTime = adBean.getExpire_time() * 60L * 1000L;
            // Built with the application Context from AppSession rather than an Activity.
            nativeUnifiedAd = new NativeUnifiedAD(AppSession.getInstance().getContext(), adBean.getAd_code(), this);
            nativeUnifiedAd.setMinVideoDuration(0);
            nativeUnifiedAd.setMaxVideoDuration(6);
            // The batch size comes from the unit's cache_num.
            nativeUnifiedAd.loadData(adBean.getCache_num());

            if (callback != null) {
                callback.onRequest(platformKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError2(platformKey, -10002, "广告初始化失败");
            }
        }
    }

    public void loadAdWithCount(AdUnit adBean, int count) {
        if (adBean == null) {
            return;
        }
        if (TextUtils.isEmpty(adBean.getAd_code())) {
            return;
        }
        // A zero or negative count returns without a request or any callback.
        if(count<=0){return;}
        try {
            this.sortOrder = adBean.getSort();
            // The same minute-to-millisecond conversion as in loadAd.
            this.expireTime = adBean.getExpire_time() * 60 * 1000;
            nativeUnifiedAd = new NativeUnifiedAD(AppSession.getInstance().getContext(), adBean.getAd_code(), this);
            nativeUnifiedAd.setMinVideoDuration(0);
            nativeUnifiedAd.setMaxVideoDuration(6);
            nativeUnifiedAd.loadData(count);

            if (callback != null) {
                callback.onRequest(platformKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError2(platformKey, -10002, "广告初始化失败");
            }
        }
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> nativeADDataList) {
        try {
            List<NativeAdModel> nativeList = null;
            // onData is still called, with null, when the SDK returns no items.
            if (nativeADDataList != null && !nativeADDataList.isEmpty()) {
                nativeList = new ArrayList<>();
               // All models in one batch share one elapsedRealtime reading, which is passed along
               // with expireTime.
               long queryTimestamp = SystemClock.elapsedRealtime();
                for (NativeUnifiedADData nativeAd : nativeADDataList) {
                    nativeList.add(new NativeAdModel(AdPlatform.GDT.getCode(), nativeAd, sortOrder, expireTime,queryTimestamp));
                }
            }
            if (callback != null) {
                callback.onData(platformKey, nativeList);
            }
        } catch (Exception e) {
            // Failures while wrapping are only printed; the callback receives nothing.
            e.printStackTrace();

        }
    }

    @Override
    public void onNoAD(AdError error) {
        try {
            // Skips reporting while the inherited detached flag is set.
            if (detached) {
                return;
            }
            int code = error.getErrorCode();
            String errorMsg = error.getErrorMsg();
            if (callback != null) {
                callback.onError2(platformKey, code, errorMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
