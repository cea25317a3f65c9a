/*
 * Requests one native express ad view of a fixed size and converts the result into NativeAdModel
 * entries for the AdCallback held by BaseAdTask. The constructor fixes the size. loadAd reads the
 * sort order, expiry and code from the AdUnit, builds the NativeExpressAD and reports onRequest.
 * onADLoaded later wraps each returned view with those stored values and a shared timestamp.
 * Failures arrive through onNoAD as onError2 unless the task is detached, and the render,
 * exposure, click and close events are only logged or ignored.
 */
package com.hk.zalratec.ad.gdt;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.hk.draberex.bean.AdUnit;
import com.hk.zalratec.ad.AdPlatform;
import com.hk.zalratec.ad.entity.NativeAdModel;
import com.hk.zalratec.adbase.BaseAdTask;
import com.hk.zalratec.adcallback.AdCallback;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeExpressLoader extends BaseAdTask<List<NativeAdModel>> implements NativeExpressAD.NativeExpressADListener {
    private final String platformKey = AdPlatform.GDT.getLabel();
    private NativeExpressAD nativeExpressAd;
    /**
     * Tag used by Logger for the exposure and render logs.
     */
    private String logTag;
    private int width;
    private int height;
    private int sortOrder;
    /**
     * Expiry in milliseconds, computed in loadAd.
     */
    private long expireTime;
    private String adCode;

    public GdtNativeExpressLoader(String tag,int expressWidth, int expressHeight ) {
        this.logTag = tag;
        this.width = expressWidth;
        // A height of 0 is replaced by ViewGroup.LayoutParams.WRAP_CONTENT before it reaches
        // ADSize; the width is used as given.
        this.height = expressHeight==0?ViewGroup.LayoutParams.WRAP_CONTENT:expressHeight;
    }

    @Override
    public void detach() {
        super.detach();
        nativeExpressAd = null;
    }

    @Override
    public void attach(AdCallback<List<NativeAdModel>> callback) {
        super.attach(callback);

    }

    public void loadAd(Activity activity, AdUnit adBean) {
        // A null unit or an empty ad code returns without any callback.
        if (adBean == null) {
            return;
        }
        if (TextUtils.isEmpty(adBean.getAd_code())) {
            return;
        }
        try {
            // Stored for onADLoaded, which runs after this method returns; each call to loadAd
            // overwrites these values.
            this.sortOrder = adBean.getSort();
            // The unit's expiry is multiplied by 60,000 in long arithmetic, so 30 gives 1,800,000
            // ms.
            this.expireTime = adBean.getExpire_time() * 60L * 1000L;
            this.adCode =  adBean.getAd_code();
            nativeExpressAd = new NativeExpressAD(activity,new ADSize(width,height), adCode, this);
            nativeExpressAd.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // WIFI 环境下可以自动播放视频
                    .setAutoPlayMuted(true) // 自动播放时为静音
                    .build());
            // Asks for a single ad.
            nativeExpressAd.loadAD(1);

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
    public void onADLoaded(List<NativeExpressADView> nativeExpressADViewList) {
        try {
            List<NativeAdModel> nativeList = null;
            // A null or empty list still reaches onData, as null.
            if (nativeExpressADViewList != null && !nativeExpressADViewList.isEmpty()) {
                nativeList = new ArrayList<>();
                // One elapsedRealtime reading is shared by every model in the batch, so they age
                // together, unaffected by wall-clock changes.
                long queryTimestamp = SystemClock.elapsedRealtime();
                for (NativeExpressADView nativeAd : nativeExpressADViewList) {
                    nativeList.add(new NativeAdModel(AdPlatform.GDT.getCode(), nativeAd, sortOrder, expireTime,queryTimestamp));
                }
            }
            if (callback != null) {
                callback.onData(platformKey, nativeList);
            }
        } catch (Exception e) {
            // Exceptions are only printed; the callback gets no error for them.
            e.printStackTrace();
        }
    }

    @Override
    public void onNoAD(AdError error) {
        try {
            // Suppresses failure reports while the inherited detached flag is set.
            if (detached) {
                return;
            }
            if (callback != null) {
                callback.onError2(platformKey, error.getErrorCode(),
                        error.getErrorMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onADExposure(NativeExpressADView view) {
        Logger.info(logTag,"GDT 信息流策略已曝光: "+adCode);
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {
        Logger.info(logTag,"GDT 信息流 已成功渲染: "+adCode);

    }

    @Override
    public void onRenderFail(NativeExpressADView view) {

    }

    @Override
    public void onADClicked(NativeExpressADView view) {

    }

    @Override
    public void onADClosed(NativeExpressADView view) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView view) {

    }
}
