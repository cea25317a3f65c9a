/*
 * Supplies the SDK with app-level configuration through ILuckyCatAppConfig callbacks: device and
 * install identifiers, a numeric app id, a JSON bundle of feature switches plus the task-tab URL,
 * debug settings, and schema routing. The constructor takes a RedConfig and caches its cat
 * function, and openSchema hands each parsed URI to that function's micro-app, video-feed or
 * generic schema handler. Most returned values are read from shared singletons (RewardState,
 * DeviceIdProvider, AppLogProxy, AbTestManager) at call time, so results reflect their state when
 * the SDK asks, not when this object was built.
 */
package alvenix.config;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.pangrowth.reward.DpSDKClickType;
import com.bytedance.pangrowth.reward.api.AbsRedPackageFunc;
import com.bytedance.pangrowth.reward.api.RedConfig;
import com.bytedance.pangrowth.reward.api.RewardSDK;
import com.bytedance.pangrowth.reward.helper.AppLogProxy;
import com.bytedance.sdk.dp.DPUpdate;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatAppConfig;
import com.bytedance.ug.sdk.luckycat.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import abtest.AbTestManager;
import app.refresh.DeviceIdProvider;
import app.refresh.RewardState;
import app.security.SecManager;
import util.ExtraStatusHelper;
import util.StatusType;

public class AppConfig implements ILuckyCatAppConfig {

    /**
     * Cached from the RedConfig at construction and possibly null; every openSchema branch checks
     * it before use, so a null value turns those routes into no-ops.
     */
    private final AbsRedPackageFunc redPacketFunc;
    private final RedConfig redConfig;
    public AppConfig(RedConfig redConfig) {
        this.redConfig = redConfig;
        this.redPacketFunc = this.redConfig.getCatFunction();
    }
    @Override
    public String getAndroidId() {
        return DeviceIdProvider.INSTANCE.getAndroidId();
    }

    @Override
    public String getOaid() {
        return DeviceIdProvider.INSTANCE.getOaid();
    }

    @Override
    public String getDeviceId() {
        return AppLogProxy.INSTANCE.getDid();
    }

    @Override
    public String getInstallId() {
        return AppLogProxy.INSTANCE.getInstallId();
    }

    /**
     * Parses the tag held by RewardState as a decimal int; any failure, including a null or
     * non-numeric tag, is logged and yields 0. For example a tag of "1234" gives 1234, while
     * "12ab" gives 0.
     */
    @Override
    public int getAppId() {
        int appId = 0;
        try {
            String appIdText = RewardState.INSTANCE.getTag();
            Logger.d("AlvenixAppConfig", "getAppId(): " + appIdText);
            appId = Integer.parseInt(appIdText);
        } catch (Exception e) {
            Logger.e("AlvenixAppConfig", "getAppId() " + e.getMessage());
        }
        return appId;
    }

    @Nullable
    @Override
    public JSONObject getExtraConfig() {
        // Built fresh on each call: fixed switches first, then values read from RewardState,
        // NetworkConfig and AbTestManager at that moment. A JSONException stops filling, but the
        // keys added so far are still returned.
        JSONObject extraConfig = new JSONObject();
        try {
            JSONObject errorCodes = null;
            extraConfig.put("enable_fission", true);
            extraConfig.put("enable_pop_up_dialog", false);
            extraConfig.put("enable_profit_remind_dialog", false);
            extraConfig.put("auto_check_foreground", false);
            extraConfig.put("enable_pedometer", false);
            extraConfig.put("enable_webview_time_out", true);
            extraConfig.put("enable_red_dot", true);
            extraConfig.put("send_event_big_red_packet_data", false);
            extraConfig.put("enable_init_settings", false);
            extraConfig.put("show_red_packet_detail_from_task_done", true);
            extraConfig.put("show_big_red_packet", false);

            // Both flags follow RewardState per call: preloading is disabled once it reports
            // initialized, and the dialog mode follows the cold-start flag.
            extraConfig.put("webview_preload_disable", RewardState.INSTANCE.isInitialized());
            extraConfig.put("red_package_dialog_mode", RewardState.INSTANCE.isColdStart());
            try {
                // Keyed by server error code string, each value is the message for that code, and
                // 10012 and 10013 share one message. The inner catch keeps a failure here from
                // aborting the rest. If construction itself failed, errorCodes stays null, and
                // org.json's put with a null value leaves the key absent.
                errorCodes = new JSONObject();
                errorCodes.put("10011","奖励已过期，试试先玩其他任务吧～");
                errorCodes.put("11003","服务器开小差了，试试先玩其他任务吧～");
                errorCodes.put("10012","您已经领取过红包了哦");
                errorCodes.put("10013","您已经领取过红包了哦");
            } catch (Throwable ignored) { }
            extraConfig.put("had_received_red_packet_error_codes", errorCodes);

            // The growth server's address (a setting, NetworkConfig.growthHost), or the second host
            // when isAdAvailable is true; the path below is appended to either one.
            String url = NetworkConfig.growthHost();
            if (RewardState.INSTANCE.isAdAvailable()) {
                url = "https://reward-test.example";
            }
            // Example: with isAdAvailable false and growthHost returning H, the URL becomes H
            // followed by /alvenix/open_fission_falcon/page/task.
            url += "/alvenix/open_fission_falcon/page/task";

            StringBuilder builder = new StringBuilder();
            builder.append(url);
            // The _csr=1 query is added only when the pendant is not visible, giving
            // .../page/task?_csr=1; with the pendant visible the URL has no query.
            if (!RewardState.INSTANCE.isPendantVisible()) {
                builder.append("?_csr=1");
            }
            extraConfig.put("task_tab_url", builder.toString());
            extraConfig.put("ab_key_info", AbTestManager.INSTANCE.getAbInfos());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extraConfig;
    }

    @Override
    public Map<String, Object> getDebugSettings() {
        // Null when there is no RedConfig, otherwise whatever the RedConfig supplies.
        Map<String, Object> map = null;
        if (redConfig != null) {
            map = redConfig.getDebugSettings();
        }
        return map;
    }

    /**
     * Always returns true, whether the schema was handled, ignored or threw, so the caller treats
     * every schema as consumed. Routing is by URI host: microapp and microgame go to
     * clickMicroAppButton, opendp opens a video-feed tab, and any other host goes to the cat
     * function's openSchema. Exceptions from parsing or handlers are caught and logged.
     */
    @Override
    public boolean openSchema(Context context, String schema) {
        Logger.d("AlvenixAppConfig", "openSchema:" + schema);
        if (TextUtils.isEmpty(schema)) return true;
        try {
            // Runs before parsing, so it happens for every non-empty schema even when routing
            // later fails or is skipped.
            SecManager.report(null, null, "click");
            Uri uri = Uri.parse(schema);
            Logger.d("AlvenixAppConfig", "host :" +uri.getHost());
            if (!TextUtils.equals(uri.getHost(), "microapp") && !TextUtils.equals(uri.getHost(), "microgame")) {
                if (TextUtils.equals(uri.getHost(), "opendp")) {
                    // opendp needs the video SDK already started; otherwise the request is dropped
                    // after logging.
                    boolean sdkReady = RewardSDK.isDpSdkStarted();
                    if (!sdkReady) {
                        Logger.e("alvenix", "小视频sdk未初始化完成或未引入小视频sdk");
                        return true;
                    }
                    String type = uri.getQueryParameter("type");
                    Logger.d("AlvenixAppConfig", "type:" + type);

                    HashMap<String, String> extra = new HashMap<>();
                    // from_alvenix is always sent; task_key is sent only when non-empty.
                    extra.put("from_alvenix", "1");
                    String taskKey = uri.getQueryParameter("task_key");
                    if (!TextUtils.isEmpty(taskKey)) {
                        extra.put("task_key", taskKey);
                    }
                    // 0: draw video, 1: news, 2: grid video, -1: unknown type
                    int tabType;
                    // type values 1, 2 and 3 map to tabs 0, 1 and 2; for example opendp?type=2
                    // gives 1 and opens the news feed. A URI with no type parameter gives null
                    // here, and switching on a null String throws NullPointerException, which the
                    // outer catch logs, so no tab opens.
                    switch (type) {
                        case "1":
                            tabType = 0;
                            break;
                        case "2":
                            tabType = 1;
                            break;
                        case "3":
                            tabType = 2;
                            break;
                        default:
                            tabType = -1;
                            break;
                    }
                    switch (tabType) {
                        case 0:
                            if (redPacketFunc != null) {
                                // The extra map goes to DPUpdate only when the current status is
                                // INCLUDE_STATUS; clickDPButton receives it either way.
                                if (ExtraStatusHelper.currentStatus() == StatusType.INCLUDE_STATUS) {
                                    DPUpdate.setExtraFromAlvenix(extra);
                                }
                                redPacketFunc.clickDPButton(context, DpSDKClickType.DRAW_VIDEO, extra);
                            }
                            break;
                        case 1:
                            if (redPacketFunc != null) {
                                if (ExtraStatusHelper.currentStatus() == StatusType.INCLUDE_STATUS) {
                                    DPUpdate.setExtraFromAlvenix(extra);
                                }
                                redPacketFunc.clickDPButton(context, DpSDKClickType.NEWS, extra);
                            }
                            break;
                        case 2:
                            if (redPacketFunc != null) {
                                if (ExtraStatusHelper.currentStatus() == StatusType.INCLUDE_STATUS) {
                                    DPUpdate.setExtraFromAlvenix(extra);
                                }
                                redPacketFunc.clickDPButton(context, DpSDKClickType.GRID_VIDEO, extra);
                            }
                            break;
                        default:
                            Logger.e("AlvenixAppConfig", "default:" + type);
                    }
                } else {
                    // Reached by any host other than microapp, microgame and opendp.
                    Logger.e("AlvenixAppConfig", "custom schema--->" + schema);
                    if (redPacketFunc != null) {
                        redPacketFunc.openSchema(context, schema);
                    }
                }
            } else {
                Logger.d("AlvenixAppConfig", "openSchema:micro:" + (redPacketFunc != null));
                if (redPacketFunc != null) {
                    redPacketFunc.clickMicroAppButton(context, schema);
                }
            }
        } catch (Exception e) {
            Logger.e("AlvenixAppConfig", "openSchema:" + e.getMessage());
        }
        return true;
    }

    @Override
    public void goToTaskTab(Activity activity, String params) {

    }

}
