/*
 * Holds the app's ad state as an eagerly created singleton. At construction it reloads the cached
 * list of ad strategies from preferences. initAdSdk starts each ad SDK with an app id read from
 * preferences, falling back to an AppConstants default. updateAdIds stores changed ids and
 * restarts only the affected SDK. Remote config flows from requestSafeDomains to syncAdConfig to
 * saveAdStrategies, which replaces the in-memory list and the cached copy that getAdStrategy
 * searches. The two network requests share one disposable field and the lastSyncTime stamp, which
 * limits syncAdConfig to one request per two minutes.
 */
package com.hk.zalratec.ad;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.beizi.fusion.BeiZis;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.google.gson.reflect.TypeToken;
import com.hk.draberex.bean.AdConfigInfo;
import com.hk.draberex.bean.AdStrategy;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.AppConstants;
import com.hk.zalratec.DeviceManufacturer;
import com.hk.zalratec.api.ReaderApi;
import com.hk.zalratec.service.req.AdReq;
import com.huawei.hms.ads.HwAds;
import com.huawei.openalliance.ad.inter.HiAd;
import com.qq.e.R;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.dalreto.base.BaseAppManager;

import app.network.ApiClient;
import app.network.DomainManager;
import app.network.QuickApiClient;
import app.util.AppSession;
import app.util.Logger;
import app.common.PreferenceHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.List;

public class AdConfigManager {
    /**
     * Created when the class is initialized, so the cached strategies are read from preferences on
     * first use of AdConfigManager, before any network sync has run.
     */
    private static final AdConfigManager INSTANCE = new AdConfigManager();

    /**
     * In-memory strategy list that getAdStrategy searches; null until a cached or fetched list
     * exists, and replaced as a whole by saveAdStrategies.
     */
    private List<AdStrategy> adStrategies;

    private AdConfigManager() {
        if (adStrategies == null) {
            // The anonymous TypeToken subclass keeps the generic List<AdStrategy> type at runtime,
            // which a plain List.class would lose to erasure, so the stored value can be rebuilt
            // as a list of AdStrategy.
            Type t = new TypeToken<List<AdStrategy>>() {
            }.getType();
            adStrategies = (List<AdStrategy>) PreferenceHelper.getInstance().getObject("key_ad_config_rules", t);
        }
    }

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化广告SDK
     */
    public void initAdSdk() {
        Logger.info("AdConfigManager", "===============initAdSdk===============");
        // Every SDK init except initHuaweiSdk catches its own exceptions, so a failure in one does
        // not stop the ones after it; initHuaweiSdk runs last and has no try block.
        initTouTiaoSdk();
        initGdtSdk();
        initBaiduSdk();
        initBeiZiSdk();
        //初始化华为广告sdk
        initHuaweiSdk();
    }

    private void initBaiduSdk() {
        try {
            //百度sdk初始化
            String appId = getBaiduAppId();
            Logger.info("AdConfigManager", "初始化百度appId====>" + appId);
            BDAdConfig bdAdConfig = new BDAdConfig.Builder()
                    .setAppName(AppSession.getInstance().getContext().getResources().getString(R.string.app_name))
                    .setAppsid(appId)
                    .setDialogParams(new BDDialogParams.Builder()
                            .setDlDialogType(0)
                            .setDlDialogAnimStyle(0)
                            .build())
                    .build(AppSession.getInstance().getContext());
            bdAdConfig.init();
            // The personal-ad preference defaults to true and gates only storage and app-list
            // access; device-ID and location access are switched off whatever its value.
            boolean permission = PreferenceHelper.getInstance().getBoolean(AppConstants.KEY_PERSONAL_AD, true);
            MobadsPermissionSettings.setPermissionReadDeviceID(false);
            MobadsPermissionSettings.setPermissionLocation(false);
            MobadsPermissionSettings.setPermissionStorage(permission);
            MobadsPermissionSettings.setPermissionAppList(permission);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initBeiZiSdk() {
        try {
            //倍孜SDK初始化
            String appId = getBeiZiAppId();
            Logger.info("AdConfigManager", "初始化BeiZi====>" + appId);
            BeiZis.init(AppSession.getInstance().getContext(), appId);
            BeiZis.setDownloadDirect(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initGdtSdk() {
        try {
            //广点通Sdk初始化
            GlobalSetting.setChannel(AppConstants.AD_SCHEME_VERSION);
            String appId = getGdtAppId();
            Logger.info("AdConfigManager", "初始化广点通appId====>" + appId);
            GDTAdSdk.init(AppSession.getInstance().getContext(), appId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initHuaweiSdk() {
        // Runs only when DeviceManufacturer.isTencentOnHuawei() returns true; otherwise no Huawei
        // SDK call is made at all.
        if (DeviceManufacturer.isTencentOnHuawei()) {
            // 在使用HMS Core（APK）的服务前，需要初始化Huawei Ads SDK。
            HwAds.init(BaseAppManager.getInstance().getApplication());
            // 获取HiAd实例
            HiAd hiAd = HiAd.getInstance(BaseAppManager.getInstance().getApplication());
            // 全局开启允许获取个人信息
            hiAd.enableUserInfo(true);
            // 开启华为广告SDK日志，级别为INFO
            hiAd.initLog(true, Log.INFO);
        }
    }

    private void initTouTiaoSdk() {
        try {
            // The reward network type defaults to 0 and only decides which
            // directDownloadNetworkType call is made below; the personal-ad flag defaults to true
            // and is captured by the custom controller.
            int rewardNetType = PreferenceHelper.getInstance().getInt(AppConstants.KEY_REWARD_NET_TYPE, 0);
            boolean permission = PreferenceHelper.getInstance().getBoolean(AppConstants.KEY_PERSONAL_AD, true);
            //头条SDK初始化
            String appId = getTouTiaoAppId();
            Logger.info("AdConfigManager", "初始化穿山甲appId====>" + appId);
            // The custom controller always denies location, phone state and app list, and lets
            // Wi-Fi state and external writes follow the personal-ad flag read above. Because the
            // flag is read once here, a later change only takes effect on the next initTouTiaoSdk
            // call.
            TTAdConfig.Builder builder = new TTAdConfig.Builder()
                    .appId(appId)//必填
                    .useTextureView(true) //使用TextureView控件播放视频
                    .appName(AppSession.getInstance().getContext().getResources().getString(R.string.app_name))
                    .titleBarTheme(1)
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .allowShowPageWhenScreenLock(false) //是否在锁屏场景支持展示广告落地页
                    .supportMultiProcess(false)//是否支持多进程
                    .asyncInit(true)
                    .customController(new TTCustomController() {
                        @Override
                        public boolean isCanUseLocation() {
                            return false;
                        }

                        @Override
                        public boolean isCanUsePhoneState() {
                            return false;
                        }

                        @Override
                        public boolean isCanUseWifiState() {
                            return permission;
                        }

                        @Override
                        public boolean alist() {
                            return false;
                        }

                        @Override
                        public boolean isCanUseWriteExternal() {
                            return permission;
                        }
                    });
            // A stored value of 0 passes one network type; any other value passes two.
            if (rewardNetType == 0) {
                builder.directDownloadNetworkType(4);
            } else {
                builder.directDownloadNetworkType(4, 5);
            }
            TTAdConfig config = builder.build();
            if (config != null) {
                Logger.info("AdConfigManager", "穿山甲sdk版本号：" + TTAdSdk.getAdManager().getSDKVersion());
                // The init callback only logs the outcome; nothing waits for it or retries on
                // fail.
                TTAdSdk.init(AppSession.getInstance().getContext(), config, new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        Logger.info("AdConfigManager", "初始化成功");
                    }

                    @Override
                    public void fail(int i, String s) {
                        Logger.info("AdConfigManager", "初始化失败：code:" + i + "   msg:" + s);
                    }
                });
                config.setDebug(AppConstants.debugMode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Subscription of whichever request, gateway or ad config, subscribed most recently;
     * cancelSync disposes it.
     */
    private Disposable disposable;
    //上一次请求的时间
    private long lastSyncTime;

    /**
     * 取消同步
     */
    public void cancelSync() {
        // The stamp moves only when a live subscription is actually disposed, and it moves to now,
        // so cancelling also restarts the two-minute window that syncAdConfig checks.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            lastSyncTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * 请求安全域名
     */
    public void requestSafeDomains() {
        Logger.debug("AdConfigManager", "================开始请求安全域名================");
        // The gateway call goes through QuickApiClient. A response with a true flag updates the
        // API domain first, and both success and error then call syncAdConfig, so the config sync
        // is attempted either way.
        QuickApiClient.getInstance().create(ReaderApi.class)
                .callGateway()
                .subscribe(new Observer<BaseResp>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored in the shared field so cancelSync, and therefore syncAdConfig,
                        // can dispose this gateway request too.
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResp data) {
                        Logger.debug("AdConfigManager", "================安全域名请求成功================");
                        if (data.isFlag()) {
                            DomainManager.getInstance().updateApiDomain(data.getI_api_use_addrs());
                        }
                        syncAdConfig();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.debug("AdConfigManager", "================安全域名请求失败================");
                        syncAdConfig();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 请求广告配置接口
     */
    public void syncAdConfig() {
        try {
            Logger.debug("AdConfigManager", "开始判断是否需要同步请求广告配置接口");
            // elapsedRealtime counts from boot and lastSyncTime starts at 0, so the first call
            // passes once the device has been up two minutes. Example: last sync at 500000 ms and
            // now 560000 ms gives 60000, below 120000, so the method returns without a request.
            long currentTime = SystemClock.elapsedRealtime();
            long distance = currentTime - lastSyncTime;
            if (distance < 2 * 60 * 1000) {
                Logger.debug("AdConfigManager", "未达到触发时间，不做配置同步 " + distance);
                return;
            }
            // Disposes any request still running before a new one starts; since requestSafeDomains
            // uses the same field, a still-live gateway subscription is disposed here as well.
            cancelSync();
            ReaderApi service = ApiClient.getInstance().create(ReaderApi.class);
            Logger.debug("AdConfigManager", "同步请求广告配置接口");
            // The response is used only when the flag is true and data and a non-empty adv_zones
            // list are all present; otherwise the current strategies stay as they are.
            service.queryAdConfig(new AdReq(1))
                    .subscribe(new Observer<BaseResp<AdConfigInfo>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(BaseResp<AdConfigInfo> data) {
                            if (data != null && data.isFlag() && data.getData() != null && data.getData().getAdv_zones() != null && !data.getData().getAdv_zones().isEmpty()) {
                                //保存策略
                                saveAdStrategies(data.getData().getAdv_zones());
                            }
                            // Any delivered response, even one with no usable zones, restarts the
                            // two-minute window; onError leaves lastSyncTime unchanged, so after a
                            // failure the next call can request again at once.
                            lastSyncTime = SystemClock.elapsedRealtime();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while building and subscribing land here; failures of the
            // request itself arrive in the empty onError.
            Logger.error("AdConfigManager", "AdConfigManager -> saveLog", e);
        }
    }

    /**
     * 策略保存下来
     * 有更新就更新
     * 没有更新就读取本地旧的展示规则
     */
    public void saveAdStrategies(List<AdStrategy> rules) {
        // A non-empty list replaces memory and the cached copy. Null or empty leaves the cache
        // untouched and reloads memory from it, so calling with null refreshes from preferences.
        if (rules != null && !rules.isEmpty()) {
            adStrategies = rules;
            PreferenceHelper.getInstance().putObject("key_ad_config_rules", rules);
        } else {
            Type t = new TypeToken<List<AdStrategy>>() {
            }.getType();
            adStrategies = (List<AdStrategy>) PreferenceHelper.getInstance().getObject("key_ad_config_rules", t);
        }
    }


    /**
     * 获取广告策略
     */
    public AdStrategy getAdStrategy(String adCode) {
        // Returns null for an empty code, when no strategies are loaded, or when nothing matches;
        // otherwise returns the first strategy in list order whose code equals adCode, and
        // TextUtils.equals treats a null strategy code as a non-match.
        if (TextUtils.isEmpty(adCode)) {
            return null;
        }
        if (adStrategies == null || adStrategies.isEmpty()) {
            return null;
        }
        if (TextUtils.isEmpty(adCode)) {
            return null;
        }
        for (int i = 0, len = adStrategies.size(); i < len; i++) {
            AdStrategy strategy = adStrategies.get(i);
            if (TextUtils.equals(adCode, strategy.getCode())) {
                return strategy;
            }
        }
        return null;
    }

    /**
     * 更新各平台广告appId，有变化时重新初始化对应SDK
     */
    public void updateAdIds(String gdt, String tt, String bd, String beizi) {
        // Each id is handled on its own: it is stored and its SDK re-initialized only when it is
        // non-empty and differs from the stored value. The write must come before the init because
        // the init methods read the id back through the getters below.
        if (!TextUtils.isEmpty(gdt) && !TextUtils.equals(PreferenceHelper.getInstance().readString(AppConstants.KEY_GDT_APP_ID), gdt)) {
            PreferenceHelper.getInstance().putString(AppConstants.KEY_GDT_APP_ID, gdt);
            initGdtSdk();
            Logger.info("AdConfigManager", "广点通====>广告ID更新，重新初始化");
        }
        if (!TextUtils.isEmpty(tt) && !TextUtils.equals(PreferenceHelper.getInstance().readString(AppConstants.KEY_TT_APP_ID), tt)) {
            PreferenceHelper.getInstance().putString(AppConstants.KEY_TT_APP_ID, tt);
            initTouTiaoSdk();
            Logger.info("AdConfigManager", "头条====>广告ID更新，重新初始化");
        }
        if (!TextUtils.isEmpty(bd) && !TextUtils.equals(PreferenceHelper.getInstance().readString(AppConstants.KEY_BD_APP_ID), bd)) {
            PreferenceHelper.getInstance().putString(AppConstants.KEY_BD_APP_ID, bd);
            initBaiduSdk();
            Logger.info("AdConfigManager", "百度====>广告ID更新，重新初始化");
        }
        if (!TextUtils.isEmpty(beizi) && !TextUtils.equals(PreferenceHelper.getInstance().readString(AppConstants.KEY_BEIZI_APP_ID), beizi)) {
            PreferenceHelper.getInstance().putString(AppConstants.KEY_BEIZI_APP_ID, beizi);
            initBeiZiSdk();
            Logger.info("AdConfigManager", "倍孜====>广告ID更新，重新初始化");
        }
    }

    /**
     * Each getter returns the stored id, or the AppConstants default when none is stored.
     */
    public String getGdtAppId() {
        return PreferenceHelper.getInstance().getString(AppConstants.KEY_GDT_APP_ID, AppConstants.sdkAppIdFour);
    }

    public String getTouTiaoAppId() {
        return PreferenceHelper.getInstance().getString(AppConstants.KEY_TT_APP_ID, AppConstants.sdkAppIdThree);
    }

    public String getBaiduAppId() {
        return PreferenceHelper.getInstance().getString(AppConstants.KEY_BD_APP_ID, AppConstants.sdkTokenHex);
    }

    public String getBeiZiAppId() {
        return PreferenceHelper.getInstance().getString(AppConstants.KEY_BEIZI_APP_ID, AppConstants.sdkAppIdFive);
    }
}
