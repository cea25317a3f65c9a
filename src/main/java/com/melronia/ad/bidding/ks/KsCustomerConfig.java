/*
 * Initializes the KS SDK for the mediation framework and answers its version, token and info
 * queries. When isInit() is false, initializeADN starts a new thread that initializes the SDK with
 * the configured app ID and then calls callInitSuccess. getNetworkSdkVersion reads the version
 * from the SDK, and the token and info methods return fixed strings.
 */
package com.melronia.ad.bidding.ks;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.melronia.ad.bidding.Const;

import app.image.LogUtils;

import java.util.Map;

public class KsCustomerConfig extends MediationCustomInitLoader {

    private static final String TAG = Const.AD_BIDDING_TAG + KsCustomerConfig.class.getSimpleName();

    @Override
    public void initializeADN(final Context context, final MediationCustomInitConfig customInitConfig, Map<String, Object> extraMap) {

        // When isInit() is already true, nothing runs and no callback is made.
        if (!isInit()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.info(TAG, "gdt bidding 初始化成功: " + customInitConfig.getAppId());
                    // Success is reported only after KsAdSDK.init returns on the same thread. An
                    // exception from init ends the thread before callInitSuccess is reached.
                    KsAdSDK.init(context, new SdkConfig.Builder()
                            .appId(customInitConfig.getAppId())
                            .build());
                    // 告知初始化完成
                    callInitSuccess();
                }
            }) .start();
        }

    }

    @Override
    public String getNetworkSdkVersion() {
        return KsAdSDK.getSDKVersion();//返回三方SDK的版本号
    }

    /**
     * 返回bidding token
     */
    @Override
    public String getBiddingToken(Context context, Map<String, Object> extra) {
        Log.i("KsCustomInit", "getBiddingToken extra = " + extra);
        return "bidding token";
    }

    /**
     * 返回SDK信息
     */
    @Override
    public String getSdkInfo(Context context, Map<String, Object> extra) {
        Log.i("KsCustomInit", "getSdkInfo extra = " + extra);
        return "sdk info";
    }

}
