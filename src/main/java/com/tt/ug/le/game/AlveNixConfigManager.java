/*
 * Holds the host app's configuration objects in one process-wide instance and routes SDK calls to
 * them. init copies each delegate out of a LuckyCatConfig. Afterwards most methods check whether
 * their delegate is set and forward to it, or return a fixed fallback (false, 0, "", null, an
 * empty map or NetResponse.DEFAULT) when it is absent. Feature switches and tuning values are read
 * again from the app config's extra JSON on every call, so nothing is cached except the status bar
 * height. URL getters build on getBaseUrl or getPageBaseUrl, and appendCommonParams adds SDK query
 * parameters to page URLs.
 */
package com.tt.ug.le.game;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bytedance.ug.sdk.luckycat.api.callback.IAuthCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.ILoginCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IPermissionsResultCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IQrScanCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardVideoAdCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.RewardData;
import com.bytedance.ug.sdk.luckycat.api.config.LuckyCatConfig;
import com.bytedance.ug.sdk.luckycat.api.config.WXAuthConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatADConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatAccountConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatAppConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatAuthConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatCommonAdConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatEventConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatExtensionConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatGeckoConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatImageLoader;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatJsBridgeConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatNetworkConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatPermissionConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatQrScanConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatRedDotConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatSettingConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatShareConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatUIConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatWebviewConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ISecDepend;
import com.bytedance.ug.sdk.luckycat.api.model.MonitorEvent;
import com.bytedance.ug.sdk.luckycat.api.model.NetResponse;
import com.bytedance.ug.sdk.luckycat.api.model.ShareInfo;
import com.bytedance.ug.sdk.luckycat.api.model.ToastContent;
import com.bytedance.ug.sdk.luckycat.api.push.AbsPushCallback;
import com.bytedance.ug.sdk.luckycat.api.redpacket.IRedPacketConfig;
import com.bytedance.ug.sdk.luckycat.api.view.IInviteCodeDialog;
import com.bytedance.ug.sdk.luckycat.api.view.IPopUpInfoDialog;
import com.bytedance.ug.sdk.luckycat.api.view.IProfitRemindDialog;
import com.bytedance.ug.sdk.luckycat.api.view.ITaskTabFragment;
import com.bytedance.ug.sdk.luckycat.utils.ImmersedStatusBarHelper;
import com.bytedance.ug.sdk.luckycat.utils.Logger;
import com.bytedance.ug.sdk.luckycat.utils.NetworkUtils;
import com.bytedance.ug.sdk.luckycat.utils.UriUtils;
import com.bytedance.ug.sdk.luckycat.utils.UrlUtils;
import com.tt.ug.alvenix.game.ConfigStore;
import com.tt.ug.alvenix.game.AlveNixInitEvents;
import com.tt.ug.alvenix.game.CpmCodeParser;
import com.tt.ug.alvenix.game.EventTracker;
import com.tt.ug.alvenix.game.WebViewPoolManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing ILuckyCatJsBridgeConfig lets this object stand in where a bridge config is
 * expected; its only override relays broadcasts to the configured jsBridgeConfig.
 */
public class AlveNixConfigManager implements ILuckyCatJsBridgeConfig {

    private static final String TAG = "AlveNixConfigManager";

    /**
     * Set by init together with context, which is the application context and so does not hold any
     * Activity; both stay null until init has run.
     */
    private Application application;
    private Context context;
    private ILuckyCatAccountConfig accountConfig;
    private ILuckyCatNetworkConfig networkConfig;
    private ILuckyCatAppConfig appConfig;
    private ILuckyCatShareConfig shareConfig;
    private ILuckyCatEventConfig eventConfig;
    private ILuckyCatUIConfig uiConfig;
    private ILuckyCatADConfig adConfig;
    private ILuckyCatQrScanConfig qrScanConfig;
    private ILuckyCatAuthConfig authConfig;
    private ILuckyCatPermissionConfig permissionConfig;
    private ILuckyCatSettingConfig settingConfig;
    private ILuckyCatGeckoConfig geckoConfig;

    private ILuckyCatJsBridgeConfig jsBridgeConfig;
    private ILuckyCatRedDotConfig redDotConfig;


    /**
     * Copied from the config in init; when true, init also raises the Logger level to DEBUG, and
     * getWebviewTimeOutDuration reads debug settings.
     */
    private boolean debug;
    /**
     * Cached result of the status bar lookup; 0 means not yet computed, so getStatusBarHeight
     * measures again.
     */
    private int statusBarHeight = 0;
    private ILuckyCatExtensionConfig extensionConfig;

    /**
     * Copied in init and changeable later through setBoe; it is passed to UrlUtils.replaceBoeHost
     * whenever base URLs and POST URLs are built.
     */
    private boolean boe;
    private boolean useOldJsBridge;

    private ILuckyCatWebviewConfig webviewConfig;
    private ILuckyCatImageLoader imageLoader;
    private ILuckyCatCommonAdConfig commonAdConfig;
    private AbsPushCallback pushCallback;
    private ISecDepend secDepend;
    private IRedPacketConfig redPacketConfig;
    private WXAuthConfig wxAuthConfig;


    /**
     * The holder class creates the single instance on first access, and JVM class initialization
     * guarantees it is constructed once.
     */
    public static AlveNixConfigManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Each endpoint getter appends a relative path to getBaseUrl; with host "h", URL prefix "api"
     * and version "v1" this gives "h/api/v1/callback/excitation". Without a network config the
     * base is "", so only the relative path comes back.
     */
    public String getExcitationUrl() {
        return getBaseUrl() + "callback/excitation";
    }

    public String getUserInfoUrl() {
        return getBaseUrl() + "user/info";
    }

    public String getWalletDestroyAlertUrl() {
        return getBaseUrl() + "wallet/destroy/alert";
    }

    public String getWalletInnerInfoUrl() {
        return getBaseUrl() + "wallet/inner/info";
    }

    public String getReportUrl() {
        return getBaseUrl() + "report/common";
    }

    public String getWidgetKvsUrl() {
        return getBaseUrl() + "widget/kvs";
    }

    public String getMentorNotifyUrl() {
        return getBaseUrl() + "popup/mentor_notify";
    }

    public String getPopupUrl() {
        return getBaseUrl() + "popup/get";
    }

    public String getWidgetEntryUrl() {
        return getBaseUrl() + "widget/entry";
    }

    /**
     * The switches below share one pattern: read a boolean from the app config's extra JSON,
     * falling back to false when the app config, its extra JSON or the key is missing.
     */
    public boolean isFissionEnabled() {
        boolean isEnable = false;
        if (appConfig != null) {
            JSONObject extraConfig = appConfig.getExtraConfig();
            if (extraConfig != null) {
                isEnable = extraConfig.optBoolean("enable_fission", false);
            }
        }
        return isEnable;
    }

    public boolean isJsEventEnabled() {
        boolean isEnable = false;
        if (appConfig != null) {
            JSONObject extraConfig = appConfig.getExtraConfig();
            if (extraConfig != null) {
                isEnable = extraConfig.optBoolean("enable_js_event", false);
            }
        }
        return isEnable;
    }

    public boolean isPedometerEnabled() {
        boolean isEnable = false;
        if (appConfig != null) {
            JSONObject extraConfig = appConfig.getExtraConfig();
            if (extraConfig != null) {
                isEnable = extraConfig.optBoolean("enable_pedometer", false);
            }
        }
        return isEnable;
    }

    public boolean isRedDotEnabled() {
        boolean isEnable = false;
        if (appConfig != null) {
            JSONObject extraConfig = appConfig.getExtraConfig();
            if (extraConfig != null) {
                isEnable = extraConfig.optBoolean("enable_red_dot", false);
            }
        }
        return isEnable;
    }

    public boolean isPopUpDialogEnabled() {
        boolean isEnable = false;
        if (appConfig != null) {
            JSONObject extraConfig = appConfig.getExtraConfig();
            if (extraConfig != null) {
                isEnable = extraConfig.optBoolean("enable_pop_up_dialog", false);
            }
        }
        return isEnable;
    }

    /**
     * 浮层信息 Dialog 开关
     */
    public boolean isProfitRemindDialogEnabled() {
        boolean isEnable = false;
        if (appConfig != null) {
            JSONObject extraConfig = appConfig.getExtraConfig();
            if (extraConfig != null) {
                isEnable = extraConfig.optBoolean("enable_profit_remind_dialog", false);
            }
        }
        return isEnable;
    }

    /**
     * 是否自动检查前台
     */
    public boolean isAutoCheckForeground() {
        // Same lookup as the feature switches, for the auto_check_foreground key, also defaulting
        // to false.
        boolean isAutoCheckForeground = false;
        if (appConfig != null) {
            JSONObject extraConfig = appConfig.getExtraConfig();
            if (extraConfig != null) {
                isAutoCheckForeground = extraConfig.optBoolean("auto_check_foreground", false);
            }
        }
        return isAutoCheckForeground;
    }

    /**
     * Returns null rather than an empty list when no network config is set, so callers must check
     * for null.
     */
    public List<String> getSafeHostList() {
        if (networkConfig != null) {
            return networkConfig.getSafeHostList();
        }
        return null;
    }

    public boolean isBoe() {
        return boe;
    }

    /**
     * Returns "" when the app config, its extra JSON or the key is missing.
     */
    public String getRedPacketDialogDefaultData() {
        String data = "";
        if (appConfig != null) {
            JSONObject extraConfig = appConfig.getExtraConfig();
            if (extraConfig != null) {
                data = extraConfig.optString("red_packet_dialog_default_data", "");
            }
        }
        return data;
    }

    /**
     * Unlike the switches above this defaults to true, so the timeout stays on unless the extra
     * config sets it to false explicitly.
     */
    public boolean isWebviewTimeOutEnabled() {
        boolean enable = true;
        if (appConfig != null) {
            JSONObject extraConfig = appConfig.getExtraConfig();
            if (extraConfig != null) {
                enable = extraConfig.optBoolean("enable_webview_time_out", true);
            }
        }
        return enable;
    }

    /**
     * Also defaults to true when anything in the lookup chain is missing.
     */
    public boolean isBigRedPacketEventEnabled() {
        boolean enable = true;
        if (appConfig != null) {
            JSONObject extraConfig = appConfig.getExtraConfig();
            if (extraConfig != null) {
                enable = extraConfig.optBoolean("send_event_big_red_packet_data", true);
            }
        }
        return enable;
    }

    /**
     * Starts at 10 and is replaced by the extra-config value when present.
     */
    public int getWebviewTimeOutDuration() {
        int duration = 10;
        if (appConfig != null) {
            JSONObject extraConfig = appConfig.getExtraConfig();
            if (extraConfig != null) {
                duration = extraConfig.optInt("webview_time_out_duration", 10);
            }
        }
        // Only in debug mode: a prerender_delay debug entry of true adds 10, so the default 10
        // becomes 20. The entry is cast without a type check, so it must be a Boolean whenever it
        // is present.
        if (isDebug() && getDebugSettings() != null && getDebugSettings().get("prerender_delay") != null && ((Boolean) getDebugSettings().get("prerender_delay"))) {
            duration = duration + 10;
        }

        return duration;
    }

    /**
     * Defaults to 50 when the app config, its extra JSON or the key is missing.
     */
    public long getTimerTaskSchedulePeriod() {
        long time = 50;
        if (appConfig != null) {
            JSONObject extraConfig = appConfig.getExtraConfig();
            if (extraConfig != null) {
                time = extraConfig.optLong("timer_task_schedule_period", 50);
            }
        }
        return time;
    }

    /**
     * Defaults to 20000 when the app config, its extra JSON or the key is missing.
     */
    public int getTimerTaskOnceTaskTime() {
        int time = 20000;
        if (appConfig != null) {
            JSONObject extraConfig = appConfig.getExtraConfig();
            if (extraConfig != null) {
                time = extraConfig.optInt("timer_task_once_task_time", 20000);
            }
        }
        return time;
    }

    public ILuckyCatSettingConfig getSettingConfig() {
        return settingConfig;
    }

    public boolean isUseOldJsBridge() {
        return useOldJsBridge;
    }

    /**
     * Defaults to true, like the webview timeout switch.
     */
    public boolean isInitSettingsEnabled() {
        boolean enable = true;
        if (appConfig != null) {
            JSONObject extraConfig = appConfig.getExtraConfig();
            if (extraConfig != null) {
                enable = extraConfig.optBoolean("enable_init_settings", true);
            }
        }
        return enable;
    }

    /**
     * Returns "" without an app config; otherwise returns whatever the app config reports.
     */
    public String getOaid() {
        String oaid = "";
        if (appConfig != null) {
            oaid = appConfig.getOaid();
        }
        return oaid;
    }

    public String getAndroidId() {
        String androidId = "";
        if (appConfig != null) {
            androidId = appConfig.getAndroidId();
        }
        return androidId;
    }

    /**
     * False when no webview config is set.
     */
    public boolean isTtWebviewEnabled() {
        if (webviewConfig != null) {
            return webviewConfig.enableTTwebview();
        } else {
            return false;
        }
    }

    /**
     * 是否需要预创建
     */
    public boolean isPrecreateNeeded() {
        // All three conditions must hold; because && short-circuits, WebViewPoolManager is asked
        // only when a webview config exists and requests precreation.
        return webviewConfig != null && webviewConfig.isNeedPrecreate() && WebViewPoolManager.INSTANCE.isPoolAvailable();
    }

    public ILuckyCatCommonAdConfig getCommonAdConfig() {
        if (commonAdConfig != null) {
            return commonAdConfig;
        } else {
            // Never returns null: without a configured ad config it builds a new anonymous
            // implementation on each call, which relies entirely on the interface's default
            // methods.
            return new ILuckyCatCommonAdConfig() {
            };
        }
    }

    /**
     * Null when no app config is set; the debug-setting checks in this class test for that before
     * reading entries.
     */
    public Map<String, Object> getDebugSettings() {
        Map<String, Object> map = null;
        if (appConfig != null) {
            map = appConfig.getDebugSettings();
        }
        return map;
    }

    /**
     * Returns "" when the app config, its extra JSON or the alias key is missing.
     */
    public String getCoinAlias() {
        String coinAlias = "";
        if (appConfig != null) {
            JSONObject extraConfig = appConfig.getExtraConfig();
            if (extraConfig != null) {
                coinAlias = extraConfig.optString("alvenix_coin_alias", "");
            }
        }
        return coinAlias;
    }

    public String getAbKeyInfo() {
        String abKeyInfo = "";
        if (appConfig != null) {
            JSONObject extraConfig = appConfig.getExtraConfig();
            if (extraConfig != null) {
                // optString without an explicit fallback uses org.json's own default for a missing
                // key.
                abKeyInfo = extraConfig.optString("ab_key_info");
            }
        }
        return abKeyInfo;
    }

    public IRedPacketConfig getRedPacketConfig() {
        return redPacketConfig;
    }

    public WXAuthConfig getWxAuthConfig() {
        return wxAuthConfig;
    }

    /**
     * Initialization-on-demand holder: the instance is created when this class is first loaded,
     * which happens inside getInstance.
     */
    static class InstanceHolder {
        private static AlveNixConfigManager instance = new AlveNixConfigManager();

        private InstanceHolder() {
        }
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Debug override: when the debug settings map switch_app to Boolean true, this reports logged
     * in without asking the account config. The instanceof check means a value of any other type
     * is ignored rather than cast.
     */
    public boolean isLogin() {
        if (AlveNixConfigManager.getInstance().getDebugSettings() != null && AlveNixConfigManager.getInstance().getDebugSettings().containsKey("switch_app")
                && AlveNixConfigManager.getInstance().getDebugSettings().get("switch_app") instanceof Boolean &&
                (Boolean) AlveNixConfigManager.getInstance().getDebugSettings().get("switch_app")) {
            return true;
        }
        // Without an account config the user is always treated as logged out.
        if (accountConfig != null) {
            return accountConfig.isLogin();
        }
        return false;
    }

    /**
     * 0 stands for no uid when no account config is set.
     */
    public long getUid() {
        if (accountConfig != null) {
            return accountConfig.getUid();
        } else {
            return 0L;
        }
    }

    /**
     * Null, not an empty map, when no ad config is set.
     */
    public Map<String, String> getExtraUserData() {
        if (adConfig != null) {
            return adConfig.extraUserData();
        }
        return null;
    }

    /**
     * Returns 0 without an app config; appendCommonParams then uses "0" when it corrects the aid
     * parameter.
     */
    public int getAppId() {
        if (appConfig != null) {
            return appConfig.getAppId();
        } else {
            return 0;
        }
    }

    public String getDeviceId() {
        if (appConfig != null) {
            return appConfig.getDeviceId();
        } else {
            return "";
        }
    }

    public String getInstallId() {
        if (appConfig != null) {
            return appConfig.getInstallId();
        } else {
            return "";
        }
    }

    public boolean isDebug() {
        return debug;
    }

    public String getHost() {
        if (networkConfig != null) {
            return networkConfig.getHost();
        } else {
            return "";
        }
    }

    /**
     * Caches only a positive result, so a lookup that returns 0 or less is repeated on the next
     * call. It reads context, so it needs init to have run first.
     */
    public int getStatusBarHeight() {
        if (statusBarHeight > 0) {
            return statusBarHeight;
        } else {
            statusBarHeight = ImmersedStatusBarHelper.getStatusBarHeight(context, false);
            return statusBarHeight;
        }
    }

    /**
     * Fixed SDK version values, independent of the host app's own version.
     */
    public String getVersionName() {
        return "3.0.0";
    }

    public int getVersionCode() {
        return 30020;
    }

    /**
     * Returns a new HashMap on every call, empty when there is no network config or it reports no
     * headers, so callers can add entries without changing the network config's map.
     */
    public Map<String, String> getCommonHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (networkConfig != null) {
            if (networkConfig.getCommonHeaders() != null) {
                headers.putAll(networkConfig.getCommonHeaders());
            }
        }
        return headers;
    }

    /**
     * optBoolean without a fallback gives false for a missing key; an error is logged only when
     * the app config or its extra JSON is missing.
     */
    public boolean isWebviewPreloadDisabled() {
        if (appConfig != null && appConfig.getExtraConfig() != null) {
            return appConfig.getExtraConfig().optBoolean("webview_preload_disable");
        } else {
            Log.e(TAG, "WEBVIEW_PRELOAD_DISABLE mAppConfig is null");
            return false;
        }
    }

    /**
     * Relays to the jsBridgeConfig taken from the LuckyCatConfig and drops the event when none was
     * set.
     */
    @Override
    public void onJsbBroadcast(String eventName, JSONObject params) {
        if (jsBridgeConfig == null) {
            return;
        }
        jsBridgeConfig.onJsbBroadcast(eventName, params);
    }

    /**
     * Same pattern as the preload switch: false for a missing key, with an error log only when the
     * app config or its extra JSON is missing.
     */
    public boolean isRedPackageDialogMode() {
        if (appConfig != null && appConfig.getExtraConfig() != null) {
            return appConfig.getExtraConfig().optBoolean("red_package_dialog_mode");
        } else {
            Log.e(TAG, "RED_PACKAGE_DIALOG_MODE mAppConfig is null");
            return false;
        }
    }

    /**
     * Returns "" and logs an error when the app config or its extra JSON is missing.
     */
    public String getTaskTabUrl() {
        if (appConfig != null && appConfig.getExtraConfig() != null) {
            return appConfig.getExtraConfig().optString("task_tab_url");
        } else {
            Log.e(TAG, "getTaskTabUrl mAppConfig is null");
            return "";
        }
    }

    /**
     * Returns "" for an empty tab URL, because appendCommonParams would otherwise turn "" into a
     * bare "?..." query string.
     */
    public String getTaskTabUrlWithCommonParams() {
        String tabUrl = getTaskTabUrl();
        if (TextUtils.isEmpty(tabUrl)) {
            return "";
        }
        return appendCommonParams(tabUrl, true);
    }

    public String getWeixinCodeUrl(){
        // Built from the host alone, without the URL prefix, version segment or boe replacement
        // that getBaseUrl applies.
        return networkConfig != null ? networkConfig.getHost() + "/reward/customer/take_cash/weixin_code" : "";
    }

    /**
     * 从网络层拿到前缀准备拼接url
     */
    public String getBaseUrl() {
        // Example: host "h", URL prefix "api" and version "v1" give "h/api/v1/"; the trailing
        // slash lets endpoint getters append relative paths directly. Without a network config the
        // input to replaceBoeHost is "".
        String baseUrl = networkConfig != null ? networkConfig.getHost() + "/" + networkConfig.getUrlPrefix() + "/" + getUrlRequestVersion() + "/" : "";
        return UrlUtils.replaceBoeHost(baseUrl, isBoe());
    }

    /**
     * 接口版本号，默认 v1
     */
    public String getUrlRequestVersion() {
        // Defaults to "v1" when the app config, its extra JSON or the key is missing.
        String urlRequestVersion = "v1";
        if (appConfig != null) {
            JSONObject extraConfig = appConfig.getExtraConfig();
            if (extraConfig != null) {
                urlRequestVersion = extraConfig.optString("url_request_version", "v1");
            }
        }
        return urlRequestVersion;
    }

    /**
     * 页面 url 的前缀
     */
    public String getPageBaseUrl() {
        // Like getBaseUrl but with the page prefix and no version segment: host "h" and page
        // prefix "pages" give "h/pages/".
        String baseUrl = networkConfig != null ? networkConfig.getHost() + "/" + networkConfig.getPageUrlPrefix() + "/" : "";
        return UrlUtils.replaceBoeHost(baseUrl, isBoe());
    }

    public String getTaskDoneUrl() {
        return getBaseUrl() + "task/done/";
    }

    public String getTaskListUrl() {
        return getBaseUrl() + "task/list";
    }

    public String getTaskInfoUrl() {
        return getBaseUrl() + "task/task_info";
    }

    /**
     * Private so that the holder's instance is the only one.
     */
    private AlveNixConfigManager() {

    }

    /**
     * Must run before other methods can reach any delegate; until then each delegate is null and
     * the fallbacks apply. application must be non-null because its context is read at once. A
     * null config leaves the delegates unchanged, while a later call with a config overwrites
     * every delegate, including with null for any the new config lacks.
     */
    public void init(Application application, LuckyCatConfig config) {
        this.application = application;
        this.context = application.getApplicationContext();
        if (config != null) {
            this.accountConfig = config.getAccountConfig();
            this.networkConfig = config.getNetworkConfig();
            this.appConfig = config.getAppConfig();
            this.shareConfig = config.getShareConfig();
            this.uiConfig = config.getUIConfig();
            this.adConfig = config.getADConfig();
            this.eventConfig = config.getEventConfig();
            this.geckoConfig = config.getGeckoConfig();
            this.jsBridgeConfig = config.getJsBridgeConfig();
            this.qrScanConfig = config.getQrScanConfig();
            this.authConfig = config.getAuthConfig();
            this.permissionConfig = config.getPermissionConfig();
            this.redDotConfig = config.getRedDotConfig();
            this.settingConfig = config.getSettingConfig();
            this.debug = config.isDebug();
            this.extensionConfig = config.getExtensionConfig();
            // Only raises the log level; nothing in this class lowers it again if a later init
            // passes debug as false.
            if (debug) {
                Logger.setLogLevel(Log.DEBUG);
            }
            // boe is set from the config here, and setBoe can change it afterwards.
            this.boe = config.isBoe();
            this.useOldJsBridge = config.isUseOldJsBridge();
            this.webviewConfig = config.getWebviewConfig();
            this.imageLoader = config.getAlveNixImageLoader();
            this.commonAdConfig = config.getAlveNixCommonAdConfig();
            this.pushCallback = config.getPushCallback();
            this.secDepend = config.getSecDepend();
            this.redPacketConfig = config.getRedPacketConfig();
            this.wxAuthConfig = config.getWXAuthConfig();
        }
    }

    /**
     * Keeps the original URL when there is no network config or the filter returns null or an
     * empty string.
     */
    public String filterUrl(Context context, String originUrl) {
        if (networkConfig != null) {
            String filterUrl = networkConfig.filterUrlOnUIThread(context, originUrl);
            if (!TextUtils.isEmpty(filterUrl)) {
                return filterUrl;
            }
        }
        return originUrl;
    }

    /**
     * Reports the permission as missing when no permission config is set.
     */
    public boolean hasPermission(Context context, String permission) {
        if (permissionConfig != null) {
            return permissionConfig.hasPermission(context, permission);
        }
        return false;
    }

    /**
     * Does nothing when no security dependency is set.
     */
    public void reportSecurityData(String data) {
        if (secDepend != null)
            secDepend.report(data);
    }

    /**
     * The red dot update is dropped when no red dot config is set.
     */
    public void updateRedDot(String redDotValue, JSONObject redDotExtra) {
        if (redDotConfig != null) {
            redDotConfig.updateRedDot(redDotValue, redDotExtra);
        }
    }

    /**
     * Forwards the scene to the extension config; without one the call has no effect.
     */
    public void syncTime(String scene) {
        if (extensionConfig != null) {
            extensionConfig.syncTime(scene);
        }
    }

    /**
     * Without a UI config no toast is shown.
     */
    public void showToast(Context context, String message) {
        if (uiConfig != null) {
            uiConfig.showToast(context, message);
        }
    }

    /**
     * Uses the dedicated image loader when one is set, and the placeholder is applied only when no
     * loader exists; loadImage instead goes through the UI config.
     */
    public void loadImage2(String url, ImageView imageView, Drawable placeHolder) {
        if (imageLoader != null) {
            imageLoader.loadImage(url, imageView);
        } else {
            imageView.setImageDrawable(placeHolder);
        }
    }

    /**
     * maxLength is not passed on: executeGetWithParams always hands 0 to the network config.
     */
    public NetResponse executeGet(int maxLength, String url, Map<String, String> headers) throws Exception {
        return executeGetWithParams(url, headers);
    }

    public NetResponse executeGetDefault(int maxLength, String url) throws Exception {
        return executeGet(maxLength, url, null);
    }

    /**
     * Returns NetResponse.DEFAULT instead of null when no network config is set. Unlike
     * executePost, the URL is not passed through replaceBoeHost here.
     */
    public NetResponse executeGetWithParams(String url, Map<String, String> headers) throws Exception {
        if (networkConfig != null) {
            return networkConfig.executeGet(0, url, headers);
        }
        return NetResponse.DEFAULT;
    }

    /**
     * Rewrites the URL for the current boe flag just before posting; exceptions from the delegate
     * reach the caller.
     */
    public NetResponse executePost(int maxLength, String url, JSONObject param, Map<String, String> headers) throws Exception {
        if (networkConfig != null) {
            url = UrlUtils.replaceBoeHost(url, isBoe());
            return networkConfig.executePost(maxLength, url, param, headers);
        }
        return NetResponse.DEFAULT;
    }

    public NetResponse executePostDefault(int maxLength, String url, JSONObject param) throws Exception {
        return executePost(maxLength, url, param, null);
    }

    /**
     * The alvenix_login event is tracked even without an account config, and in that case the
     * caller's callback is never invoked.
     */
    public void login(Context context, String action, String enterFrom, ILoginCallback loginCallback) {
        EventTracker.trackEvent("alvenix_login", new Pair<>("enter_from", enterFrom));
        if (accountConfig != null) {
            // Wraps the caller's callback so each outcome is also tracked as alvenix_login_result,
            // with code 0 for success and 1 for failure; the caller is notified first, and a null
            // caller callback is allowed.
            accountConfig.login(context, action, enterFrom, new ILoginCallback() {
                @Override
                public void loginFailed(int error, String message) {
                    if (loginCallback != null) {
                        loginCallback.loginFailed(error, message);
                    }
                    EventTracker.trackEvent("alvenix_login_result", new Pair<>("enter_from", enterFrom), new Pair<>("code", 1));
                }

                @Override
                public void loginSuccess() {
                    if (loginCallback != null) {
                        loginCallback.loginSuccess();
                    }
                    EventTracker.trackEvent("alvenix_login_result", new Pair<>("enter_from", enterFrom), new Pair<>("code", 0));
                }
            });
        }
    }

    public void startExcitingVideoAd(Activity activity, String slotId, JSONObject ext, String enterFrom, IRewardVideoAdCallback callback) {
        if (adConfig != null) {
            // Reports stage 0 before the ad starts; the wrapped callback reports 2, 3 or 4 for
            // specific outcomes.
            AlveNixInitEvents.reportExcitingVideoAdEvent(0);

            // Same switch_app debug override as isLogin, used here to replace the requested slot
            // id with a fixed one.
            if (AlveNixConfigManager.getInstance().getDebugSettings() != null && AlveNixConfigManager.getInstance().getDebugSettings().containsKey("switch_app")
                    && AlveNixConfigManager.getInstance().getDebugSettings().get("switch_app") instanceof Boolean
                    && (Boolean) AlveNixConfigManager.getInstance().getDebugSettings().get("switch_app")) {
                Logger.d(TAG, "switch adRit to 950127042");
                slotId = "950127042";
            }
            Logger.d(TAG, "startExcitingVideoAdV2, adRit = " + slotId);

            // The activity is passed inside a WeakReference so the ad delegate does not keep it
            // alive. Unlike login, the caller's callback is used without a null check, so callback
            // must be non-null.
            adConfig.startExcitingVideoAdV2(new WeakReference<>(activity), slotId, ext, new IRewardVideoAdCallback() {
                @Override
                public void onRewardFail(int errorCode, String errorMessage, int taskCode) {
                    callback.onRewardFail(errorCode, errorMessage, taskCode);
                    // Failure task code 90040 reports 2 and 90041 reports 3; any other code is
                    // only forwarded.
                    if (taskCode == 90040) {
                        AlveNixInitEvents.reportExcitingVideoAdEvent(2);
                    } else if (taskCode == 90041) {
                        AlveNixInitEvents.reportExcitingVideoAdEvent(3);
                    }
                }

                @Override
                public void onRewardSuccess(RewardData rewardData) {
                    callback.onRewardSuccess(rewardData);
                    // A result code of 6 also reports 4; any other result is only forwarded.
                    if (rewardData.getResultCode() == 6) {
                        AlveNixInitEvents.reportExcitingVideoAdEvent(4);
                    }
                }
            });
            // Tracked once the request has been handed off, with the slot id actually used,
            // including the debug override.
            EventTracker.trackEvent("inspire_ad_open", new Pair<>("enter_from", enterFrom), new Pair<>("rit", slotId));
        }
    }

    public void loadExcitingVideoAd(Context context, String adRit, JSONObject extraInfo, IRewardVideoAdCallback callback) {
        // ConfigStore is told whether the current network is Wi-Fi and decides if preloading is
        // allowed; when it is not, the callback is never called.
        boolean isWifi = NetworkUtils.getNetworkType(context) == NetworkUtils.NetworkType.WIFI;
        if (ConfigStore.INSTANCE.isExcitationAdPreloadEnabled(isWifi)) {
            if (adConfig != null) {
                adConfig.loadExcitingVideoAd(context, adRit, extraInfo, callback);
            }
        } else {
            Logger.d(TAG, "settings disable preload ad");
        }
    }

    public boolean openSchema(Context context, String schema) {
        // Links that UriUtils.isAlveNixUrl accepts are handled by CpmCodeParser and always return
        // true; other schemas go to the app config, and false is returned when there is none.
        if (UriUtils.isAlveNixUrl(schema)) {
            CpmCodeParser.parseUrl(context, schema, true);
            return true;
        } else if (appConfig != null) {
            return appConfig.openSchema(context, schema);
        }
        return false;
    }

    public void reportAppLogEvent(String eventName, JSONObject param) {
        if (eventConfig != null) {
            // A null param is replaced by a new object; a non-null one is changed in place,
            // because is_loggedin is written into the caller's own JSONObject.
            if (param == null) {
                param = new JSONObject();
            }
            try {
                // Writes 1 when isLogin is true, including through its switch_app override, and 0
                // otherwise.
                param.put("is_loggedin", AlveNixConfigManager.getInstance().isLogin() ? 1 : 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            eventConfig.onAppLogEvent(eventName, param);
        }
    }

    /**
     * Log and monitor events are dropped when no event config is set.
     */
    public void reportALogEvent(int level, String tag, String message, Throwable throwable) {
        if (eventConfig != null) {
            eventConfig.onALogEvent(level, tag, message, throwable);
        }
    }

    public void reportMonitorEvent(MonitorEvent monitorEvent) {
        if (eventConfig != null) {
            eventConfig.onMonitorEvent(monitorEvent);
        }
    }

    /**
     * False when no share config is set.
     */
    public boolean share(Activity activity, ShareInfo shareInfo) {
        if (shareConfig != null) {
            return shareConfig.share(activity, shareInfo);
        }
        return false;
    }

    /**
     * Steps run in this order: the network config adds its common parameters, then aid is aligned
     * with getAppId, then the SDK's own parameters are appended. Example: "page?aid=1" with app id
     * 2 becomes "page?aid=2&alvenix_version_name=3.0.0&...".
     */
    public String appendCommonParams(String url, boolean addAccessKey) {
        if (networkConfig != null) {
            url = networkConfig.addCommonParams(url, addAccessKey);
        }
        try {
            // 确保url的aid参数和SDK配置的保持一致
            String urlAppId = Uri.parse(url).getQueryParameter("aid");
            String appId = String.valueOf(getAppId());

            // Only an existing aid that differs from the configured one is replaced; a URL without
            // aid gets none added here. Parse errors are swallowed so the URL continues unchanged.
            if (!TextUtils.isEmpty(urlAppId) && !urlAppId.equals(appId)) {
                url = UrlUtils.replace(url, "aid", appId);
            }
        } catch (Throwable e) {
        }

        StringBuilder sb = new StringBuilder(url);
        // Picks "?" for a URL without a query and "&" otherwise, so "page" becomes "page?..." and
        // "page?a=1" becomes "page?a=1&...".
        int index = sb.toString().indexOf('?');
        if (index < 0) {
            sb.append("?");
        } else {
            sb.append("&");
        }
        // LinkedHashMap keeps insertion order, so the parameters appear in the URL in the order
        // they are put here.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("alvenix_version_name", "3.0.0");
        params.put("alvenix_version_code", String.valueOf(300020));
        params.put("status_bar_height", String.valueOf(getStatusBarHeight()));
        // is_new_user is "1" or "0" according to NewUserManager at the moment the URL is built.
        if (NewUserManager.getInstance().isNewUser()) {
            params.put("is_new_user", "1");
        } else {
            params.put("is_new_user", "0");
        }
        List<android.util.Pair<String, String>> pairs = new ArrayList<>();
        for (Map.Entry<String, String> entry : params.entrySet()
        ) {
            android.util.Pair<String, String> newPair = new android.util.Pair<>(entry.getKey(), entry.getValue());
            pairs.add(newPair);
        }
        // The pairs are joined into one query string by UrlUtils.format using UTF-8.
        sb.append(UrlUtils.format(pairs, "UTF-8"));
        return sb.toString();
    }

    /**
     * Changes the caller's map, which must be non-null: the network config's entries go in first,
     * then three SDK entries that overwrite any keys of the same name. Unlike appendCommonParams
     * it adds no is_new_user and does no aid correction.
     */
    public void putCommonParams(Map<String, String> params, boolean addAccessKey) {
        if (networkConfig != null) {
            networkConfig.putCommonParams(params, addAccessKey);
        }
        params.put("status_bar_height", String.valueOf(AlveNixConfigManager.getInstance().getStatusBarHeight()));
        params.put("alvenix_version_name", "3.0.0");
        params.put("alvenix_version_code", String.valueOf(300020));
    }

    /**
     * Both intercept methods return null without a gecko config, and a null response makes the
     * WebView load the resource itself.
     */
    public WebResourceResponse shouldInterceptUrl(WebView view, String url) {
        if (geckoConfig != null) {
            return geckoConfig.shouldInterceptRequest(view, url);
        }
        return null;
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (geckoConfig != null) {
            return geckoConfig.shouldInterceptRequest(view, request);
        }
        return null;
    }

    /**
     * Affects only later calls, since base URLs and POST URLs read the flag each time they are
     * built.
     */
    public void setBoe(boolean boe) {
        this.boe = boe;
    }

    /**
     * No scan starts and the callback is not called when no QR scan config is set.
     */
    public void startQrScan(Activity activity, IQrScanCallback qrScanCallback) {
        if (qrScanConfig != null) {
            qrScanConfig.startQrScan(activity, qrScanCallback);
        }
    }

    /**
     * Both auth calls are dropped without an auth config, and their callbacks are never invoked.
     */
    public void authWechat(IAuthCallback authCallback) {
        if (authConfig != null) {
            authConfig.authWechat(authCallback);
        }
    }

    public void authAlipay(String orderInfo, IAuthCallback authCallback) {
        if (authConfig != null) {
            authConfig.authAlipay(orderInfo, authCallback);
        }
    }

    /**
     * Returns false for a null or empty array and when no permission config is set; otherwise true
     * only when every permission is granted, stopping at the first one that is denied.
     */
    public boolean hasPermissions(Context context, String[] permissions) {
        if (permissionConfig == null || permissions == null || permissions.length <= 0) {
            return false;
        }
        boolean hasPermissions = true;
        for (String permission : permissions
        ) {
            if (!permissionConfig.hasPermission(context, permission)) {
                hasPermissions = false;
                break;
            }
        }
        return hasPermissions;
    }

    /**
     * The request and result handlers below all do nothing without a permission config, so no
     * result callback arrives in that case.
     */
    public void requestPermissions(Activity activity, String[] permissions, IPermissionsResultCallback permissionsResultCallback) {
        if (permissionConfig != null) {
            permissionConfig.requestPermissions(activity, permissions, permissionsResultCallback);
        }
    }

    public void requestAllPermissions(ITaskTabFragment iTaskTabFragment, String[] permissions, IPermissionsResultCallback permissionsResultCallback) {
        if (permissionConfig != null) {
            permissionConfig.requestAllPermissions(iTaskTabFragment, permissions, permissionsResultCallback);
        }
    }

    public void handleAllPermissionsResult(ITaskTabFragment iTaskTabFragment, String[] permissions, int[] grantResults, boolean isDowngraded) {
        if (permissionConfig != null) {
            permissionConfig.onRequestAllPermissionsResult(iTaskTabFragment, permissions, grantResults, isDowngraded);
        }
    }

    public void handlePermissionsResult(Activity activity, String[] permissions, int[] grantResults, boolean isDowngraded) {
        if (permissionConfig != null) {
            permissionConfig.onRequestPermissionsResult(activity, permissions, grantResults, isDowngraded);
        }
    }

    /**
     * Tells the setting config which scene changed; ignored when none is set.
     */
    public void notifySettingUpdate(String scene) {
        if (settingConfig != null) {
            settingConfig.onSettingUpdate(scene);
        }
    }

    /**
     * Goes through the UI config, which receives the placeholder; nothing is loaded when no UI
     * config is set.
     */
    public void loadImage(String url, ImageView imageView, Drawable placeHolder) {
        if (uiConfig != null) {
            uiConfig.loadImage(url, imageView, placeHolder);
        }
    }

    /**
     * Without a UI config the toast content is dropped.
     */
    public void showAlveNixToast(Context context, ToastContent toastContent) {
        if (uiConfig != null) {
            uiConfig.showAlveNixToast(context, toastContent);
        }
    }

    /**
     * Forwards the entrance and command to the extension config; without one the call has no
     * effect.
     */
    public void activate(String entrance, int cmd) {
        if (extensionConfig != null) {
            extensionConfig.activate(entrance, cmd);
        }
    }


    /**
     * The three dialog factories return null for every activity, so callers must handle having no
     * dialog.
     */
    public IInviteCodeDialog getInviteCodeDialog(Activity activity) {
        return null;
    }

    public IProfitRemindDialog getProfitRemindDialog(Activity activity) {
        return null;
    }

    public IPopUpInfoDialog getPopUpInfoDialog(Activity activity) {
        return null;
    }

}
