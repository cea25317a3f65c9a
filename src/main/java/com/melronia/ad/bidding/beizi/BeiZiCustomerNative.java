/*
 * Loads one BeiZi native (feed) ad per request and hands it to the mediation layer wrapped as a
 * BeiZiNativeExpressAd. load checks its inputs and reads optional timeout and templateType
 * overrides from the adapter JSON sent by the server. It then converts the accepted image size
 * from px to dp, and inside ThreadUtils.runAsyncThenPost creates the NativeAd if needed and calls
 * loadAd. The BeiZi listener sends the load result to the mediation callbacks and sends show,
 * click and close events to the wrapper. mNativeAd and mBeiZiNativeAd are shared by load, the
 * listener and the onResume and onDestroy lifecycle hooks.
 */
package com.melronia.ad.bidding.beizi;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.beizi.fusion.NativeAd;
import com.beizi.fusion.NativeAdListener;
import com.bytedance.pangle.wrapper.PluginActivityWrapper;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.melronia.ad.bidding.Const;
import com.melronia.ad.bidding.beizi.model.BeiZiNativeExpressAd;

import app.image.LogUtils;

import ad.init.DisplayUtils;
import ad.init.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 描述 : 自定义贝孜 Native（信息流）广告加载器。
 */
public class BeiZiCustomerNative extends MediationCustomNativeLoader {

    public static String TAG = Const.AD_BIDDING_TAG + " Beizi：";

    /**
     * Created on the first load and reused by later loads until onDestroy clears it. Because the
     * listener, timeout and templateType are fixed when the object is built, changes read by later
     * loads do not reach it.
     */
    private NativeAd mNativeAd;
    /**
     * Holds the most recently loaded wrapper ad. Show, click and close events are dropped until
     * the first onAdLoaded sets it.
     */
    private BeiZiNativeExpressAd mBeiZiNativeAd;

    /**
     * 超时时长 默认5秒
     */
    private long timeout = 5 * 1000;
    /**
     * 信息流模板类型，默认1
     */
    private int templateType = 1;

    /**
     * Returns true only when the bidding type is 1. Each loaded wrapper ad receives this flag
     * together with its ecpm.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig mediationCustomServiceConfig) {
        try {
            // Missing inputs fail with code 1001 before any JSON parsing or ad creation.
            if (adSlot == null || mediationCustomServiceConfig == null) {
                callLoadFail(1001, "adSlot or  mediationCustomServiceConfig param error");
                return;
            }
            //广告ID  必集
            final String spaceId = mediationCustomServiceConfig.getADNNetworkSlotId();
            LogUtils.info(TAG, "beizi 加载信息流广告: " + spaceId);
            if (TextUtils.isEmpty(spaceId)) {
                callLoadFail(1002, "spaceId is empty");
                return;
            }

            //服务器端透传的参数：超时时长和信息流的模板Type，为0时沿用默认值
            LogUtils.info(TAG, "customAdapterJson : " + mediationCustomServiceConfig.getCustomAdapterJson());
            String customAdapterJson = mediationCustomServiceConfig.getCustomAdapterJson();
            if (!TextUtils.isEmpty(customAdapterJson)) {
                JSONObject jsonObject = new JSONObject(customAdapterJson);
                // An absent or zero value keeps the default. For example,
                // {"timeout":0,"templateType":2} leaves timeout at 5000 ms and sets templateType
                // to 2. Malformed JSON or a non-numeric value throws and is reported as 1003 by
                // the catch below.
                if (jsonObject.has("timeout") && 0L != jsonObject.getLong("timeout")) {
                    timeout = jsonObject.getLong("timeout");
                }
                if (jsonObject.has("templateType") && 0 != jsonObject.getInt("templateType")) {
                    templateType = jsonObject.getInt("templateType");
                }
            }

            // The size is converted once and captured for both the loadAd call and the wrapper ad.
            final float width = DisplayUtils.pxToDp(context, adSlot.getImgAcceptedWidth());
            final float height = DisplayUtils.pxToDp(context, adSlot.getImgAcceptedHeight());

            ThreadUtils.runAsyncThenPost(new Runnable() {
                @Override
                public void run() {
                    if (mNativeAd == null) {
                        //插件包装的 context 取其原始 Activity
                        Context adContext = context instanceof PluginActivityWrapper
                                ? ((PluginActivityWrapper) context).mOriginActivity : context;
                        mNativeAd = new NativeAd(adContext, spaceId, new NativeAdListener() {
                            @Override
                            public void onAdLoaded(View view) {
                                // Each success delivers a list with one element. The ecpm is read
                                // from the NativeAd at load time and stored in the wrapper with
                                // the client-bidding flag.
                                List ads = new ArrayList<>();

                                int ecpm = mNativeAd.getECPM();
                                LogUtils.info(TAG, "beizi 信息流 广告 ecpm:" + ecpm);

                                mBeiZiNativeAd = new BeiZiNativeExpressAd(view, isClientBidding(), ecpm, width, height);
                                ads.add(mBeiZiNativeAd);
                                callLoadSuccess(ads);
                            }

                            @Override
                            public void onAdShown() {
                                if (null != mBeiZiNativeAd) {
                                    mBeiZiNativeAd.callNativeAdShow();
                                }
                            }

                            @Override
                            public void onAdFailed(int statusCode) {
                                // The BeiZi status code is passed through as both code and
                                // message, so status 3 becomes code 3 with message "3".
                                callLoadFail(statusCode, statusCode + "");
                                LogUtils.error(TAG, "异步线程信息流广告失败: " + statusCode);
                            }

                            @Override
                            public void onAdClick() {
                                if (null != mBeiZiNativeAd) {
                                    mBeiZiNativeAd.callNativeAdClick();
                                }
                            }

                            @Override
                            public void onAdClosed(View view) {
                                if (null != mBeiZiNativeAd) {
                                    mBeiZiNativeAd.callNativeAdClose();
                                }
                            }

                            // This no-argument close callback does nothing. Close events reach the
                            // wrapper only through onAdClosed(View).
                            @Override
                            public void onAdClosed() {

                            }

                        }, timeout, templateType);
                    }
                    //拉取广告
                    mNativeAd.loadAd(width, height);
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown directly within load, such as JSON errors, are caught here.
            // Anything thrown later inside the runnable is outside this try.
            e.printStackTrace();
            callLoadFail(1003, "unknown error :" + e.getMessage());
            LogUtils.error(TAG, "我崩了: " + e.toString());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field makes the next load build a new NativeAd with the timeout and
        // templateType current at that time.
        if (mNativeAd != null) {
            //销毁ADView
            mNativeAd.destroy();
        }
        mNativeAd = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mNativeAd != null) {
            // Resume is forwarded only after load has created the NativeAd.
            mNativeAd.resume();
        }
    }

    /**
     * @param isWin         聚合判定的 win loss 结果
     * @param winEcpm       竞价的RTB结果
     * @param lossReason    失败时的原因码
     * @param extraLossData 扩展字段
     */
    @Override
    public void receiveBidResult(boolean isWin, double winEcpm, int lossReason, Map<String, Object> extraLossData) {
        // Win and loss results go only to the base implementation. Nothing is sent to BeiZi.
        super.receiveBidResult(isWin, winEcpm, lossReason, extraLossData);
    }
}
