/*
 * Keeps the ad strategy list and the app ids of several ad SDKs, and starts those SDKs. The single
 * eagerly created instance loads the strategy list from preferences under "key_ad_config_rules"
 * when constructed. updateAdConfigRules rewrites and reloads that list, and findStrategyByCode
 * searches it. Each SDK init method reads its app id from preferences through a getter with a
 * fixed default, so updateAdIds stores a changed id before calling that SDK's init. initAdSdk runs
 * the initializers in sequence, and fetchSafeDomains asks the gateway for API domains and then
 * calls onSafeDomainsDone whether the request succeeds or fails.
 */
package ad.reward2;

import android.text.TextUtils;
import android.util.Log;

import app.network.DomainManager;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.beizi.fusion.BeiZis;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.google.gson.reflect.TypeToken;
import com.hk.draberex.bean.AdStrategy;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.ChannelType;
import com.huawei.hms.ads.HwAds;
import com.huawei.openalliance.ad.inter.HiAd;
import com.qq.e.R;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import app.bridge.AppEnvironment;
import api.ReaderApi;
import app.common.AppSession;
import app.common.LogUtils;
import app.common.PreferenceHelper;
import config.AdKeys;
import com.dalreto.base.BaseAppManager;
import app.network.ApiClient;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 广告配置管理器
 */
public class AdConfigManager {

    /**
     * Created when the class is first loaded, so the constructor's preference read happens on the
     * first use of the class.
     */
    private static final AdConfigManager instance = new AdConfigManager();

    public static AdConfigManager getInstance() {
        return instance;
    }

    /**
     * Cached strategies; null until a list has been stored in preferences, which
     * findStrategyByCode treats as having no match.
     */
    private List<AdStrategy> strategies;
    /**
     * Holds the subscription of the latest domain request; each fetchSafeDomains call overwrites
     * it.
     */
    private Disposable requestDisposable;

    private AdConfigManager() {
        if (strategies == null) {
            Type type = new TypeToken<List<AdStrategy>>() {
            }.getType();
            // Restores the strategies persisted by updateAdConfigRules; the TypeToken keeps the
            // generic element type so the list is read back as AdStrategy objects.
            strategies = PreferenceHelper.getInstance().getObject("key_ad_config_rules", type);
        }
    }

    /**
     * 初始化百度SDK
     */
    private void initBaidu() {
        // Any failure in building or initializing the Baidu SDK is caught and printed, so
        // initAdSdk goes on with the next SDK.
        try {
            String cb_baidu_app_id = getBaiduAppId();
            LogUtils.logInfo("AdConfigManager", "初始化百度appId====>"+cb_baidu_app_id);
            new BDAdConfig.Builder()
                    .setAppName(AppSession.getInstance().getContext().getResources().getString(R.string.app_name))
                    .setAppsid(cb_baidu_app_id)
                    .setDialogParams(new BDDialogParams.Builder()
                            .setDlDialogType(0)
                            .setDlDialogAnimStyle(0)
                            .build())
                    .build(AppSession.getInstance().getContext())
                    .init();
            // Storage and app list access follow the stored user choice, which defaults to allowed
            // when never set; device id and location are always turned off.
            boolean allowPermission = PreferenceHelper.getInstance().getBoolean(AdKeys.KEY_AD_PERMISSION, true);
            MobadsPermissionSettings.setPermissionReadDeviceID(false);
            MobadsPermissionSettings.setPermissionLocation(false);
            MobadsPermissionSettings.setPermissionStorage(allowPermission);
            MobadsPermissionSettings.setPermissionAppList(allowPermission);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化倍孜
     */
    private void initBeiZi() {
        try {
            String cb_beizi_app_id = getBeiZiAppId();
            LogUtils.logInfo("AdConfigManager", "初始化BeiZi====>"+cb_beizi_app_id);
            BeiZis.init(AppSession.getInstance().getContext(), cb_beizi_app_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化广点通
     */
    private void initGdt() {
        try {
            // The channel is set before GDTAdSdk.init so the SDK has it when it initializes.
            GlobalSetting.setChannel(AppEnvironment.getCoreLibrary().getChannel());
            String cb_gdt_app_id = getGdtAppId();
            LogUtils.logInfo("AdConfigManager", "初始化广点通appId====>"+cb_gdt_app_id);
            GDTAdSdk.init(AppSession.getInstance().getContext(), cb_gdt_app_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化华为
     */
    private void initHuawei() {
        // Runs only on Huawei channels and, unlike the other initializers, outside a try block, so
        // an exception here reaches the caller.
        if (ChannelType.isHuawei()) {
            HwAds.init(BaseAppManager.getInstance().getApplication());
            HiAd.getInstance(BaseAppManager.getInstance().getApplication()).enableUserInfo(true);
            HiAd.getInstance(BaseAppManager.getInstance().getApplication()).initLog(true, Log.INFO);
        }
    }

    /**
     * 初始化穿山甲
     */
    private void initChuanshanjia() {
        try {
            // Final so the anonymous controller below can read it; it is read once per call, so a
            // later change of the preference takes effect only when this method runs again.
            final boolean allowPermission = PreferenceHelper.getInstance().getBoolean(AdKeys.KEY_AD_PERMISSION, true);
            String cb_chuanshanjia_app_id = getChuanshanjiaAppId();
            LogUtils.logInfo("AdConfigManager", "初始化穿山甲appId====>"+cb_chuanshanjia_app_id);
            TTAdConfig.Builder builder = new TTAdConfig.Builder()
                    .appId(cb_chuanshanjia_app_id)
                    .useTextureView(true) //使用TextureView控件播放视频
                    .appName(AppSession.getInstance().getContext().getResources().getString(R.string.app_name))
                    .debug(BaseAppManager.getInstance().isDebug())
                    .titleBarTheme(1)
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .supportMultiProcess(false)//是否支持多进程
                    .customController(new TTCustomController() {//隐私权限配置
                        // Only Wi-Fi state and external storage writes follow the stored choice;
                        // phone state, location and the app list are always denied.
                        @Override
                        public boolean isCanUseWifiState() {
                            return allowPermission;
                        }

                        @Override
                        public boolean isCanUsePhoneState() {
                            return false;
                        }

                        @Override
                        public boolean isCanUseLocation() {
                            return false;
                        }

                        @Override
                        public boolean isCanUseWriteExternal() {
                            return allowPermission;
                        }

                        @Override
                        public boolean alist() {
                            return false;
                        }
                    });
            builder.directDownloadNetworkType(4, 5);
            TTAdConfig ttAdConfig = builder.build();
            if (ttAdConfig != null) {
                LogUtils.logInfo("AdConfigManager", "穿山甲sdk版本号："+TTAdSdk.getAdManager().getSDKVersion());
                // init hands the config to the SDK and start is called after it; the start
                // callback only logs the outcome.
                TTAdSdk.init(AppSession.getInstance().getContext(), ttAdConfig);
                //启动SDK
                TTAdSdk.start(new TTAdSdk.Callback() {
                    @Override
                    public void success() {
                        LogUtils.logInfo("AdConfigManager", "初始化成功");
                    }

                    @Override
                    public void fail(int code, String msg) {
                        LogUtils.logInfo("AdConfigManager", "初始化失败：code:"+code+"   msg:"+msg);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求安全域名
     */
    public void fetchSafeDomains() {
        LogUtils.logDebug("AdConfigManager", "================开始请求安全域名================");
        ApiClient.getInstance()
                .create(ReaderApi.class)
                .pingGateway()
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept in requestDisposable so the pending request can be reached later.
                        requestDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull BaseResp baseResp) {
                        LogUtils.logDebug("AdConfigManager", "================安全域名请求成功================");
                        // The domain list is applied only when the response flag is true;
                        // otherwise the current domains stay in use.
                        if (baseResp.isFlag()) {
                            DomainManager.getInstance().updateApiDomain(baseResp.getI_api_use_addrs());
                        }
                        // Called on success and on error alike, and not from onComplete, so it
                        // runs once per fetch whichever way the request ends.
                        onSafeDomainsDone();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.logDebug("AdConfigManager", "================安全域名请求失败================");
                        onSafeDomainsDone();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 域名请求完成
     */
    public void onSafeDomainsDone() {
    }

    /**
     * 根据code查找相应的广告策略
     */
    public AdStrategy findStrategyByCode(String code) {
        // Returns null for an empty code, a missing or empty strategy list, or no match; when
        // codes repeat, the first in list order wins.
        if (TextUtils.isEmpty(code)) return null;
        if (strategies == null || strategies.isEmpty()) return null;
        if (TextUtils.isEmpty(code)) return null;
        int size = strategies.size();
        for (int i = 0; i < size; i++) {
            AdStrategy strategy = strategies.get(i);
            if (TextUtils.equals(code, strategy.getCode())) {
                return strategy;
            }
        }
        return null;
    }

    /**
     * 获取百度AppId
     */
    public String getBaiduAppId() {
        // Returns the stored id or, when none is stored, the fixed default string; initBaidu calls
        // this each time, so whatever value is stored at that moment is used.
        return PreferenceHelper.getInstance().getStringOrDefault(AdKeys.KEY_BAIDU_APP_ID, "YOUR_BAIDU_APP_ID");
    }

    /**
     * 获取倍孜AppId
     */
    public String getBeiZiAppId() {
        return PreferenceHelper.getInstance().getStringOrDefault(AdKeys.KEY_BEIZI_APP_ID, "YOUR_BEIZI_APP_ID");
    }

    /**
     * 获取广点通AppId
     */
    public String getGdtAppId() {
        return PreferenceHelper.getInstance().getStringOrDefault(AdKeys.KEY_GDT_APP_ID, "YOUR_GDT_APP_ID");
    }

    /**
     * 获取穿山甲AppId
     */
    public String getChuanshanjiaAppId() {
        return PreferenceHelper.getInstance().getStringOrDefault(AdKeys.KEY_CSJ_APP_ID, "YOUR_CSJ_APP_ID");
    }

    /**
     * 更新广告策略
     */
    public void updateAdConfigRules(List<AdStrategy> list) {
        // A null or empty list leaves the stored rules untouched, but the cache is still reloaded,
        // so passing an empty list keeps the previously persisted strategies.
        if (list != null && !list.isEmpty()) {
            PreferenceHelper.getInstance().putObject("key_ad_config_rules", list);
        }
        Type type = new TypeToken<List<AdStrategy>>() {
        }.getType();
        strategies = PreferenceHelper.getInstance().getObject("key_ad_config_rules", type);
    }

    /**
     * 更新广告配置+id
     */
    public void updateAdIds(String gdt, String chuanshan, String baidu, String beizi, String quick) {
        // Each id is written and its SDK reinitialized only when the id is non-empty and differs
        // from the raw stored value. For example, with nothing stored, gdt "123" differs, is
        // saved, and initGdt then reads "123" through getGdtAppId. Saving first is needed because
        // each init reads its id from preferences.
        if (!TextUtils.isEmpty(gdt) && !TextUtils.equals(PreferenceHelper.getInstance().getString(AdKeys.KEY_GDT_APP_ID), gdt)) {
            PreferenceHelper.getInstance().putString(AdKeys.KEY_GDT_APP_ID, gdt);
            initGdt();
            LogUtils.logInfo("AdConfigManager", "广点通====>广告ID更新，重新初始化");
        }
        if (!TextUtils.isEmpty(chuanshan) && !TextUtils.equals(PreferenceHelper.getInstance().getString(AdKeys.KEY_CSJ_APP_ID), chuanshan)) {
            PreferenceHelper.getInstance().putString(AdKeys.KEY_CSJ_APP_ID, chuanshan);
            initChuanshanjia();
            LogUtils.logInfo("AdConfigManager", "头条====>广告ID更新，重新初始化");
        }
        if (!TextUtils.isEmpty(baidu) && !TextUtils.equals(PreferenceHelper.getInstance().getString(AdKeys.KEY_BAIDU_APP_ID), baidu)) {
            PreferenceHelper.getInstance().putString(AdKeys.KEY_BAIDU_APP_ID, baidu);
            initBaidu();
            LogUtils.logInfo("AdConfigManager", "百度====>广告ID更新，重新初始化");
        }
        if (!TextUtils.isEmpty(beizi) && !TextUtils.equals(PreferenceHelper.getInstance().getString(AdKeys.KEY_BEIZI_APP_ID), beizi)) {
            PreferenceHelper.getInstance().putString(AdKeys.KEY_BEIZI_APP_ID, beizi);
            initBeiZi();
            LogUtils.logInfo("AdConfigManager", "倍孜====>广告ID更新，重新初始化");
        }
        // The Kuaishou id is only stored; this method starts no SDK for it.
        if (!TextUtils.isEmpty(quick) && !TextUtils.equals(PreferenceHelper.getInstance().getString(AdKeys.KEY_KUAISHOU_APP_ID), quick)) {
            PreferenceHelper.getInstance().putString(AdKeys.KEY_KUAISHOU_APP_ID, quick);
            LogUtils.logInfo("AdConfigManager", "快手====>广告ID更新，重新初始化");
        }
    }

    /**
     * 初始化广告SDK
     */
    public void initAdSdk() {
        LogUtils.logInfo("AdConfigManager", "===============initAdSdk===============");
        // Starts the SDKs in the order CSJ, GDT, Baidu, BeiZi, Huawei; the first four catch their
        // own exceptions, so a failure in one does not stop the rest.
        initChuanshanjia();
        initGdt();
        initBaidu();
        initBeiZi();
        initHuawei();
    }
}
