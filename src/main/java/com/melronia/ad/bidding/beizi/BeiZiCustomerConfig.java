/*
 * Connects the BeiZi SDK to the mediation layer's custom-network startup. It reports BeiZi's SDK
 * version and, when given a non-empty app ID, initializes the SDK at most once per loader before
 * signalling success.
 */
package com.melronia.ad.bidding.beizi;

import android.content.Context;
import android.text.TextUtils;

import com.beizi.fusion.BeiZis;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.melronia.ad.bidding.Const;

import app.image.LogUtils;

import java.util.Map;

/**
 * 描述 : 自定义初始化Beizi
 */
public class BeiZiCustomerConfig extends MediationCustomInitLoader {

    /**
     * 贝孜SDK 版本号
     */
    @Override
    public String getNetworkSdkVersion() {
        return BeiZis.getSdkVersion();
    }

    /**
     * 初始化贝孜SDK，已初始化过时直接回调成功
     */
    @Override
    public void initializeADN(Context context, MediationCustomInitConfig customInitConfig, Map<String, Object> extraData) {
        if (customInitConfig == null) {
            return;
        }
        LogUtils.info(Const.AD_BIDDING_TAG, "beizi bidding 初始化成功: " + customInitConfig.getAppId());
        //后台新建网络广告返回的 beizi 媒体ID 必集
        String appKey = customInitConfig.getAppId();
        // A null config or an empty app ID ends the call without either a success or a failure
        // callback.
        if (TextUtils.isEmpty(appKey)) {
            return;
        }
        if (isInit()) {
            callInitSuccess();
            return;
        }
        // Success is reported as soon as BeiZis.init returns, without waiting for any completion
        // callback from BeiZi.
        BeiZis.init(context, appKey);
        callInitSuccess();
    }
}
