/*
 * Loads one GDT unified banner per loadBanner call and reports it through the attached AdCallback.
 * loadBanner copies sort and expiry from the AdUnit, creates the UnifiedBannerView with this
 * object as its listener, starts the load, wraps the view in a BannerAdModel at once and then
 * sends onRequest. The SDK later calls onADReceive, which passes that stored model to onData as a
 * one-item list, or onNoAD, which forwards the SDK error and destroys the model. attach should
 * come before loadBanner, since every notification is skipped while callback is null.
 */
package com.hk.zalratec.ad.source;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.hk.draberex.bean.AdUnit;
import com.hk.zalratec.ad.AdPlatform;
import com.hk.zalratec.ad.entity.BannerAdModel;
import com.hk.zalratec.adbase.BaseAdTask;
import com.hk.zalratec.adcallback.AdCallback;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class GdtBannerLoader extends BaseAdTask<List<BannerAdModel>> implements UnifiedBannerADListener {
    private final String platformKey = AdPlatform.GDT.getLabel();
    private String adCode;
    private String logTag;
    BannerAdModel adModel;
    /**
     * Lifetime of the loaded banner in milliseconds, converted from the unit's minutes in
     * loadBanner.
     */
    private long expireTime;//过期时间
    private int sort;
    public GdtBannerLoader(String logTag) {
        this.logTag = logTag;
    }

    @Override
    public void detach() {
        super.detach();
    }

    @Override
    public void attach(AdCallback<List<BannerAdModel>> callback) {
        super.attach(callback);
    }

    public void loadBanner(Activity mActivity, AdUnit adUnit) {
        // A null unit or an empty ad code returns silently, with no onRequest and no error
        // callback.
        if (adUnit == null) return;
        if (TextUtils.isEmpty(adUnit.getAd_code())) {
            return;
        }
        try {
            this.sort = adUnit.getSort();
            // The unit gives minutes; for example 30 becomes 30 * 60 * 1000 = 1,800,000 ms, and
            // the long literals keep the product in long arithmetic.
            this.expireTime = adUnit.getExpire_time() * 60L * 1000L;
            this.adCode = adUnit.getAd_code();
            UnifiedBannerView bv = new UnifiedBannerView(mActivity, adCode, this);
            bv.setRefresh(120);
            bv.loadAD();
            // The model is built before any result arrives and records the request time from
            // elapsedRealtime, so onADReceive only has to wrap it; a second loadBanner call
            // replaces it.
            adModel = new BannerAdModel(AdPlatform.GDT.getCode(), bv, sort, expireTime, SystemClock.elapsedRealtime());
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
    public void onADReceive() {
        Logger.info(logTag, "GDT banner 加载成功: " + adCode);
        try {
            // Without a stored model nothing is delivered, even though the SDK reported success.
            if (adModel != null) {
                if (callback != null) {
                    List<BannerAdModel> list = new ArrayList<>();
                    list.add(adModel);
                    callback.onData(platformKey, list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        try {
            // After detach the error is dropped and the banner view is not destroyed here.
            if (detached) return;
            if (callback != null) {
                callback.onError2(platformKey, adError.getErrorCode(), adError.getErrorMsg());
            }
            if (null != adModel) {
                // A failed load destroys the view held by the model, so that model must not be
                // shown afterwards.
                adModel.destroyExpressAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADExposure() {
        Logger.info(logTag, "GDT banner 曝光成功: " + adCode);
    }

    @Override
    public void onADClosed() {
        Logger.info(logTag, "GDT banner 关闭成功: " + adCode);

    }

    @Override
    public void onADClicked() {
        Logger.info(logTag, "GDT banner 点击: " + adCode);

    }

    @Override
    public void onADLeftApplication() {

    }

}
