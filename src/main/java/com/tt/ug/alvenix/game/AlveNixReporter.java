/*
 * Turns SDK observations into named analytics events: WebView creation and loading, page
 * visibility, error and loading pages, the big red packet icon, invite-code recognition, and ad
 * loading and interception. Most report methods build a JSONObject, add their own keys and pass it
 * to sendEvent. The object is either new or a copy of the caller's extraData, made by serialising
 * and reparsing so the caller's object is not changed. sendEvent forwards to
 * AlveNixConfigManager.reportAppLogEvent and then logs the event, but only in debug mode.
 * getMimeType serves resource events: it checks ConfigStore's configurable suffix map before a
 * built-in table.
 */
package com.tt.ug.alvenix.game;

import com.tt.ug.le.game.AlveNixConfigManager;
import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.bytedance.ug.sdk.luckycat.utils.Logger;
import com.bytedance.ug.sdk.luckycat.utils.UriUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义日志上报工具类
 */
public class AlveNixReporter {
    /**
     * Constants for the ad kinds: "screen" is the interstitial and "banner" the banner. The ad
     * report methods take the kind as a plain String argument.
     */
    public static final String screenType = "screen";//插屏
    public static final String bannerType = "banner";//banner

    /**
     * 上报开始创建WebView
     */
    public static void reportWebViewCreateStart(long timestamp, long duration, long totalDuration, JSONObject extra) {
        // Puts the three timing values in first, then copies every key of extra over them. An
        // extra key named duration, total_duration or timestamp therefore replaces the argument
        // value. A JSONException partway through still sends whatever was added before it.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("duration", duration);
            jsonObject.put("total_duration", totalDuration);
            jsonObject.put("timestamp", timestamp);
            if (extra != null) {
                Iterator<String> it = extra.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    jsonObject.put(key, extra.get(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_webview_create_start", jsonObject);
    }

    /**
     * Same payload shape and override rule as reportWebViewCreateStart; only the event name
     * differs.
     */
    public static void reportWebViewCreateEnd(long timestamp, long duration, long totalDuration, JSONObject extra) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("duration", duration);
            jsonObject.put("total_duration", totalDuration);
            jsonObject.put("timestamp", timestamp);
            if (extra != null) {
                Iterator<String> it = extra.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    jsonObject.put(key, extra.get(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_webview_create_end", jsonObject);
    }

    /**
     * Same payload shape as the two create events, sent under the load-start event name.
     */
    public static void reportWebViewLoadStart(long timestamp, long duration, long totalDuration, JSONObject extra) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("duration", duration);
            jsonObject.put("total_duration", totalDuration);
            jsonObject.put("timestamp", timestamp);
            if (extra != null) {
                Iterator<String> it = extra.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    jsonObject.put(key, extra.get(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_webview_load_start", jsonObject);
    }

    /**
     * 大红包icon被点击
     *
     * @param from 来源位置
     */
    public static void reportBigRedPacketClick(String from) {
        // The source position is stored twice, under from and red_packet_position, so both key
        // names carry the same value.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", from);
            jsonObject.put("red_packet_position", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_big_red_packet_click", jsonObject);
        // The SDK-prefixed event always goes out first. The extra host-facing big_red_packet_click
        // event, with the same payload object, goes out only when the config manager enables big
        // red packet events.
        if (AlveNixConfigManager.getInstance().isBigRedPacketEventEnabled()) {
            sendEvent("big_red_packet_click", jsonObject);
        }
    }

    /**
     * The three other-dialog reports share a one-key payload {key} and differ only in event name:
     * show, close, click.
     */
    public static void reportOtherDialogShow(String key) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_other_dialog_show", jsonObject);
    }

    public static void reportOtherDialogClose(String key) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_other_dialog_close", jsonObject);
    }

    public static void reportOtherDialogClick(String key) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_other_dialog_click", jsonObject);
    }

    /**
     * 获取资源的mimeType
     */
    public static String getMimeType(String url) {
        // Looks in the configurable suffix map first, and the first suffix that the whole URL ends
        // with wins, in the map's iteration order. Any Throwable during this lookup is ignored and
        // leaves suffixMatch empty.
        String suffixMatch = "";
        try {
            for (String suffix : ConfigStore.INSTANCE.getLizardMimeMap().keySet()) {
                if (url.endsWith(suffix)) {
                    suffixMatch = ConfigStore.INSTANCE.getLizardMimeMap().get(suffix);
                    break;
                }
            }
        } catch (Throwable e) {

        }
        // An empty string (no match, or a failed lookup) falls through to the built-in table.
        if (!suffixMatch.isEmpty()) {
            return suffixMatch;
        }

        String mimetype = "unknown";
        if (url.endsWith(".js")) {
            mimetype = "application/x-javascript";
        } else if (url.endsWith(".css")) {
            mimetype = "text/css";
        } else if (url.endsWith(".html")) {
            mimetype = "text/html";
        } else if (url.endsWith(".ico")) {
            mimetype = "image/x-icon";
        } else if (url.endsWith(".jpeg") || url.endsWith(".jpg")) {
            mimetype = "image/jpeg";
        } else if (url.endsWith(".png")) {
            mimetype = "image/png";
        } else if (url.endsWith(".gif")) {
            mimetype = "image/gif";
        } else if (url.endsWith(".woff")) {
            mimetype = "font/woff";
        } else if (url.endsWith(".svg")) {
            mimetype = "image/svg+xml";
        } else if (url.endsWith(".ttf")) {
            mimetype = "font/ttf";
        } else if (url.endsWith(".mp3")) {
            mimetype = "audio/mpeg";
        } else if (url.endsWith(".mp4")) {
            mimetype = "audio/mp4";
        } else if (url.endsWith(".ogg")) {
            mimetype = "audio/vorbis";
        } else if (url.endsWith(".json")) {
            mimetype = "application/json";
        } else {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            if (!TextUtils.isEmpty(path)) {
                int sepIndex = path.lastIndexOf(".");
                if (sepIndex < 0 || sepIndex >= path.length() - 1) {
                    mimetype = "unknown";
                } else {
                    return path.substring(sepIndex + 1);
                }
            }
        }
        return mimetype;
    }

    /**
     * 拦截广告
     */
    public static void reportAdIntercept(String path) {
        // Besides the analytics event, writes an info line under the visible_log tag to logcat.
        // reportAdInterceptResult, reportAdLoad, reportAdLoadResult, reportPageVisible and
        // reportPageVisibilityChange do the same.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("path", path);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_ad_intercept", jsonObject);
        Log.i("visible_log", "ug_sdk_alvenix_ad_intercept " + path);
    }

    /**
     * 广告拦截结果
     */
    public static void reportAdInterceptResult(String path) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("path", path);
            // result is the constant true, so this event only ever records a successful
            // interception for the given path.
            jsonObject.put("result", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_ad_intercept_result", jsonObject);
        Log.i("visible_log", "ug_sdk_alvenix_ad_intercept_result " + path);
    }

    /**
     * webview是否被新容器钩子成功
     */
    public static void reportPageHookNativeFinished(JSONObject jsonObject) {
        // Sends a deep copy made by serialising and reparsing, so the caller's object is never
        // touched. jsonObject must be non-null. If parsing fails, property stays null and
        // sendEvent gets null.
        JSONObject property = null;
        try {
            property = new JSONObject(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_page_hook_native_finished", property);
    }

    /**
     * 页面loading页展示
     */
    public static void reportPageLoadingShow(JSONObject jsonObject) {
        JSONObject extraDate = null;
        try {
            extraDate = new JSONObject(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_page_loading_show", extraDate);
    }

    /**
     * 激励视频监控
     */
    public static void reportExcitingVideoAdRequest(JSONObject extraData) {
        // Unlike the copying methods, this passes the caller's object straight through, null
        // included, with nothing added.
        sendEvent("ug_sdk_alvenix_exciting_video_ad_request", extraData);
    }

    /**
     * 页面开始通过新容器钩子webview
     */
    public static void reportPageHookNativeStarted(JSONObject jsonObject) {
        JSONObject property = null;
        try {
            property = new JSONObject(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_page_hook_native_started", property);
    }

    /**
     * 页面创建WebView的耗时
     */
    public static void reportWebViewCreateTime(WebView webview, long duration, JSONObject extraData) {
        // Copies extraData, then adds the duration and two 1/0 flags. is_ttwebview comes from the
        // config manager. is_precreate is 1 when WebViewPoolManager counts this WebView as
        // reusable. If a put fails, the copy is sent with only the keys added before it.
        JSONObject property = null;
        try {
            property = new JSONObject(extraData.toString());
            property.put("duration", duration);
            property.put("is_ttwebview", AlveNixConfigManager.getInstance().isTtWebviewEnabled() ? 1 : 0);
            property.put("is_precreate", WebViewPoolManager.INSTANCE.isReusable(webview) ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_webview_create_time", property);
    }

    /**
     * 页面开始load url
     */
    public static void reportPageLoadUrl(JSONObject extraData) {
        JSONObject property = null;
        try {
            property = new JSONObject(extraData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_page_load_url", property);
    }

    /**
     * 页面出现加载失败的时候
     */
    public static void reportPageLoadErrorStart(JSONObject extraData) {
        JSONObject property = null;
        try {
            property = new JSONObject(extraData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_page_load_error_start", property);
    }

    /**
     * error 页面按钮被点击的时候
     */
    public static void reportPageErrorPageClick(int errorCode, JSONObject extraData) {
        // Keys added after the copy replace same-named keys from extraData; an error_code already
        // in extraData is overwritten by the argument.
        JSONObject property = null;
        try {
            property = new JSONObject(extraData.toString());
            property.put("error_code", errorCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_page_error_page_click", property);
    }

    /**
     * 大红包icon被关闭
     *
     * @param from 来源位置
     */
    public static void reportBigRedPacketClose(String from) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", from);
            jsonObject.put("red_packet_position", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_big_red_packet_close", jsonObject);
        // The extra host-facing event for closing is named close_big_packet. It is sent only when
        // big red packet events are enabled, after the SDK-prefixed event.
        if (AlveNixConfigManager.getInstance().isBigRedPacketEventEnabled()) {
            sendEvent("close_big_packet", jsonObject);
        }
    }

    /**
     * 页面开始加载
     */
    public static void reportPageLoadStart(JSONObject extraData) {
        JSONObject property = null;
        try {
            property = new JSONObject(extraData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_page_load_start", property);
    }


    /**
     * 大红包icon被展示
     *
     * @param from 来源位置
     */
    public static void reportBigRedPacketShow(String from) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from", from);
            jsonObject.put("red_packet_position", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_big_red_packet_show", jsonObject);
        if (AlveNixConfigManager.getInstance().isBigRedPacketEventEnabled()) {
            sendEvent("big_red_packet_show", jsonObject);
        }
    }

    /**
     * 页面加载完成
     *
     * @param isSuccess 是否成功
     * @param errorCode 错误码
     * @param duration  页面加载完成时间
     */
    public static void reportPageLoadEnd(boolean isSuccess, int errorCode, long duration, JSONObject extraData) {
        // is_succ is the string "succ" or "fail", not a boolean. A call with (false, -2, 1500,
        // extra) sends extra's keys plus is_succ "fail", error_code -2 and duration 1500.
        JSONObject property = null;
        try {
            property = new JSONObject(extraData.toString());
            property.put("is_succ", isSuccess ? "succ" : "fail");
            property.put("error_code", errorCode);
            property.put("duration", duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_page_load_end", property);
    }

    /**
     * 打印event log
     */
    private static void logEvent(String event, JSONObject property) {
        try {
            // Logging happens only in debug mode. The whole body sits in a Throwable catch, so a
            // failure here never reaches sendEvent. For example, a null property makes toString
            // throw, and that is caught and logged under the tag "PL".
            if (!AlveNixConfigManager.getInstance().isDebug()) {
                return;
            }
            String action = event;
            if (action == null) {
                return;
            }
            Logger.d("AlveNixSdkAppLog: event:" + event, ", data: " + property.toString());
        } catch (Throwable e) {
            Logger.d("PL", e.getMessage(), e);
        }

    }

    /**
     * 邀请码自动识别
     */
    public static void reportInviteCodeSubmitCutting() {
        // Fixed success payload for cutting-based recognition. It shares its event name with
        // reportInviteCodeSubmitFail, and is_succ tells the two apart.
        JSONObject property = new JSONObject();
        try {
            property.put("recognize_type", "cutting");
            property.put("is_succ", "succ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_invite_code_submit", property);
    }

    /**
     * 上报页面加载时长信息
     */
    public static void reportPageLoadDuration(boolean success, int errorCode, long duration,
                                              JSONObject extraData, PageInfo pageInfo) {
        // Always adds is_succ, error_code and duration over the copied extraData. When pageInfo is
        // present, page_load_duration and is_occur_error are added on every outcome. The five
        // per-phase durations are added only when success is true, so a failed load reports no
        // phase breakdown.
        JSONObject property = null;
        try {
            property = new JSONObject(extraData.toString());
            property.put("is_succ", success ? "succ" : "fail");
            property.put("error_code", errorCode);
            property.put("duration", duration);
            if (pageInfo != null) {
                if (success) {
                    property.put("client_load_url_duration", pageInfo.urlToResourceDuration);
                    property.put("fe_load_url_duration", pageInfo.resourceToEndDuration);
                    property.put("load_template_duration", pageInfo.templateLoadDuration);
                    property.put("load_resource_duration", pageInfo.resourceLoadDuration);
                    property.put("pre_load_url_duration", pageInfo.startLoadUrlDuration);
                }
                property.put("page_load_duration", pageInfo.pageLoadDuration);
                property.put("is_occur_error", pageInfo.hasTimingError);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_page_load_duration", property);
    }

    /**
     * 上报WebView的onReceiveLowError错误码
     */
    public static void reportWebViewLowError(WebView webView, int errorCode, String errorMsg, JSONObject extraData) {
        // Same is_ttwebview and is_precreate flags as reportWebViewCreateTime, together with the
        // WebView error code and message, on top of a copy of extraData.
        JSONObject property = null;
        try {
            property = new JSONObject(extraData.toString());
            property.put("error_code", errorCode);
            property.put("error_msg", errorMsg);
            property.put("is_ttwebview", AlveNixConfigManager.getInstance().isTtWebviewEnabled() ? 1 : 0);
            property.put("is_precreate", WebViewPoolManager.INSTANCE.isReusable(webView) ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_webview_on_received_low_error", property);
    }

    /**
     * 上报WebView的onHttpError错误码
     */
    public static void reportWebViewHttpError(WebView webView, int errorCode, JSONObject extraData) {
        // Carries the same two flags and the code, but no message field, unlike the low-level and
        // received-error reports.
        JSONObject property = null;
        try {
            property = new JSONObject(extraData.toString());
            property.put("error_code", errorCode);
            property.put("is_ttwebview", AlveNixConfigManager.getInstance().isTtWebviewEnabled() ? 1 : 0);
            property.put("is_precreate", WebViewPoolManager.INSTANCE.isReusable(webView) ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_webview_on_http_error", property);
    }

    /**
     * 上报页面加载失败页展示
     */
    public static void reportPageErrorPageShow(int errorCode, JSONObject extraData) {
        JSONObject property = null;
        try {
            property = new JSONObject(extraData.toString());
            property.put("error_code", errorCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_page_error_page_show", property);
    }

    /**
     * 上报初始化错误调用
     */
    public static void reportInitErrorCall(String type) {
        // Records only which kind of call was made before or during init, as the type string the
        // caller passes.
        JSONObject property = new JSONObject();
        try {
            property.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_init_error_call_event", property);
    }

    /**
     * 初始化JsBridge
     */
    public static void reportInitJsBridge(boolean success) {
        // is_succ uses the same "succ"/"fail" strings as the page load events. The event name is
        // sent exactly as written.
        JSONObject property = new JSONObject();
        try {
            property.put("is_succ", success ? "succ" : "fail");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_luckcyat_init_jsbrdige", property);
    }

    /**
     * 大红包服务端请求自定义日志打印
     */
    public static void reportBigRedPacketRequest(boolean isShow, String from) {
        // Shares its event name with reportBigRedPacketRequestError. The success payload has
        // is_succ "succ" and is_show 1/0, and only the error payload has error_code and error_msg.
        // is_login is read from the config manager when the call is made.
        JSONObject property = new JSONObject();
        try {
            property.put("is_login", AlveNixConfigManager.getInstance().isLogin() ? 1 : 0);
            property.put("is_succ", "succ");
            property.put("is_show", isShow ? 1 : 0);
            property.put("from", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_big_red_packet_request", property);
    }

    /**
     * 页面loading页上报时长
     */
    public static void reportPageLoadingDuration(long duration, String dismissReason, JSONObject jsonObject) {
        // Copies the caller's object and adds the duration and the dismiss reason string;
        // reportPageLoadingDismiss builds the same payload under another event name.
        JSONObject property = null;
        try {
            property = new JSONObject(jsonObject.toString());
            property.put("duration", duration);
            property.put("dismiss_reason", dismissReason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_page_loading_duration", property);
    }

    /**
     * Adds host and path only when UriUtils.isHttpUrl accepts the URL. Any Throwable, including a
     * malformed URL, is swallowed. result may then be unchanged, or hold host without path if the
     * second put failed.
     */
    private static void addUrlParts(String url, JSONObject result) {
        try {
            if (UriUtils.isHttpUrl(url)) {
                URL urlInstance = new URL(url);
                result.put("host", urlInstance.getHost());
                result.put("path", urlInstance.getPath());
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 大红包服务端请求失败自定义日志打印
     */
    public static void reportBigRedPacketRequestError(int errorCode, String errorMsg, String from) {
        JSONObject property = new JSONObject();
        try {
            property.put("is_login", AlveNixConfigManager.getInstance().isLogin() ? 1 : 0);
            property.put("is_succ", "fail");
            property.put("error_code", errorCode);
            property.put("error_msg", errorMsg);
            property.put("from", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_big_red_packet_request", property);
    }

    /**
     * 页面可见性发生变化上传
     */
    public static void reportPageVisibilityChange(String url, String path, String host,
                                                  int fromVisibility, int toVisibility,
                                                  JSONObject extra) {
        // The page fields and the visibility pair are written first, and extra's keys are copied
        // over them, so extra can replace any of them.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("url", url);
            jsonObject.put("path", path);
            jsonObject.put("host", host);
            jsonObject.put("visibility_from", fromVisibility);
            jsonObject.put("visibility_to", toVisibility);
            if (extra != null) {
                Iterator<String> it = extra.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    jsonObject.put(key, extra.get(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("page_visibility_change", jsonObject);
        // The logcat line joins fromVisibility directly after the event name with no space. A
        // change from 0 to 8 logs "page_visibility_change0 8".
        Log.i("visible_log", "page_visibility_change" + fromVisibility + " " + toVisibility);
    }


    /**
     * 页面展示成功
     *
     * @param duration 页面展示耗时
     */
    public static void reportPageShowSuccess(long duration, JSONObject extraData) {
        JSONObject property = null;
        try {
            property = new JSONObject(extraData.toString());
            property.put("duration", duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_page_show_success", property);
    }

    /**
     * 宿主是否展示大红包
     */
    public static void reportHostShowBigRedPacket(boolean isShow) {
        JSONObject property = new JSONObject();
        try {
            property.put("had_show", isShow ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_host_show_big_red_packet", property);
    }


    /**
     * 广告开始load
     */
    public static void reportAdLoad(String path, String screenType) {
        // The screenType parameter hides the static field of the same name, so the type written is
        // whatever string the caller passes.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("path", path);
            jsonObject.put("type", screenType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_ad_load", jsonObject);
        Log.i("visible_log", "ug_sdk_alvenix_ad_load " + path);
    }

    /**
     * 大红包icon展示失败
     *
     * @param from 来源位置
     */
    public static void reportBigRedPacketShowError(String from, String errorMsg) {
        // The message goes under the key error, not error_msg as in the request-error report; the
        // position is again duplicated under red_packet_position.
        JSONObject property = new JSONObject();
        try {
            property.put("from", from);
            property.put("error", errorMsg);
            property.put("red_packet_position", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_big_red_packet_show_error", property);
    }

    /**
     * 是否进行识别邀请码
     */
    public static void reportRecognizeInviteCode() {
        // Sends one payload object under two event names: the unprefixed recognize_invite_code
        // first, then the SDK-prefixed one.
        JSONObject property = new JSONObject();
        try {
            property.put("recognize_type", "cutting");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("recognize_invite_code", property);
        sendEvent("ug_sdk_alvenix_recognize_invite_code", property);
    }


    /**
     * 邀请码自动识别结果
     */
    public static void reportInviteCodeSubmitAuto(boolean isSuccess, int errorCode) {
        // is_succ holds "succ" or the error code as text, so a failure with code 1003 sends
        // "1003". Only this invite report sets enter_from "auto", and it uses the unprefixed event
        // name.
        JSONObject property = new JSONObject();
        try {
            property.put("recognize_type", "cutting");
            property.put("enter_from", "auto");
            property.put("is_succ", isSuccess ? "succ" : String.valueOf(errorCode));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("invite_code_submit", property);
    }

    /**
     * 邀请码自动识别失败
     */
    public static void reportInviteCodeSubmitFail(int errorCode, String errorMsg) {
        JSONObject property = new JSONObject();
        try {
            property.put("recognize_type", "cutting");
            property.put("is_succ", "fail");
            property.put("error_code", errorCode);
            property.put("error_msg", errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_invite_code_submit", property);
    }

    /**
     * 上报WebView的onReceivedError错误码
     */
    public static void reportWebViewReceivedError(WebView webView, int errorCode, String errorMsg, JSONObject extraData) {
        JSONObject property = null;
        try {
            property = new JSONObject(extraData.toString());
            property.put("error_code", errorCode);
            property.put("error_msg", errorMsg);
            property.put("is_ttwebview", AlveNixConfigManager.getInstance().isTtWebviewEnabled() ? 1 : 0);
            property.put("is_precreate", WebViewPoolManager.INSTANCE.isReusable(webView) ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_webview_on_received_error", property);
    }

    /**
     * 上报WebView的onSslError错误码
     */
    public static void reportWebViewSslError(WebView webView, int errorCode, JSONObject extraData) {
        JSONObject property = null;
        try {
            property = new JSONObject(extraData.toString());
            property.put("error_code", errorCode);
            property.put("is_ttwebview", AlveNixConfigManager.getInstance().isTtWebviewEnabled() ? 1 : 0);
            property.put("is_precreate", WebViewPoolManager.INSTANCE.isReusable(webView) ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_webview_on_ssl_error", property);
    }

    /**
     * 页面loading页dismiss
     */
    public static void reportPageLoadingDismiss(long duration, String dismissReason, JSONObject jsonObject) {
        JSONObject property = null;
        try {
            property = new JSONObject(jsonObject.toString());
            property.put("dismiss_reason", dismissReason);
            property.put("duration", duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_page_loading_dismiss", property);
    }

    /**
     * 激励视频监控
     */
    public static void reportExcitingVideoAdResult(boolean isSuccess, int errorCode, JSONObject extraData) {
        // Writes the two result keys into the caller's own extraData, which is then sent as it is,
        // so the caller sees them afterwards. A null extraData is replaced by a new object first.
        try {
            if (extraData == null) {
                extraData = new JSONObject();
            }
            extraData.put("alvenix_sdk_is_succ", isSuccess ? "succ" : "fail");
            extraData.put("alvenix_sdk_error_code", errorCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_exciting_video_ad_result", extraData);
    }

    /**
     * 页面进行插屏弹窗
     *
     * @param insertWindow 弹窗key
     * @param show         结果
     */
    public static void reportPageInsertWindow(String insertWindow, String show, JSONObject extraData) {
        JSONObject property = new JSONObject();
        try {
            // JSONObject.put returns the same object, so both keys land in one payload through the
            // chained call.
            property.put("key", insertWindow).put("result", show);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_page_insert_window", property);
    }

    /**
     * 侧滑返回失败
     */
    public static void reportSlideFailed(Activity preActivity, Activity currentActivity, View surfaceView) {
        // Each argument that is non-null adds one entry: the simple class names of the two
        // activities and the view's toString. Null arguments are left out, so an all-null call
        // sends an empty object.
        JSONObject property = new JSONObject();
        try {
            if (preActivity != null) {
                property.put("preActivity", preActivity.getClass().getSimpleName());
            }
            if (currentActivity != null) {
                property.put("currentActivity", currentActivity.getClass().getSimpleName());
            }
            if (surfaceView != null) {
                property.put("surfaceView", surfaceView.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_luckcyat_slide_failed", property);
    }

    /**
     * 发送AppLog事件
     */
    public static void sendEvent(String event, JSONObject properties) {
        // Every report method ends here. The event goes to the host's AppLog through the config
        // manager first, then the debug log. properties can be null when a copy of extraData
        // failed to parse.
        AlveNixConfigManager.getInstance().reportAppLogEvent(event, properties);
        logEvent(event, properties);
    }

    /**
     * page  获取资源事件
     * webView  	当前 webView
     * res_from  	资源来源
     * res_type  	资源类型
     * res_url  	资源url，字符串
     */
    public static void reportPageGetResource(WebView webview, String resFrom, String resUrl, String parentUrl, JSONObject extraData) {
        // Starts from an empty object, which is what gets sent if copying extraData fails.
        JSONObject property = new JSONObject();
        try {
            property = new JSONObject(extraData.toString());
            property.put("res_from", resFrom);
            property.put("res_type", getMimeType(resUrl));
            property.put("res_url", resUrl);
            // host and path come from java.net.URL. A MalformedURLException here skips res_host,
            // res_path and the later url key, but the keys added earlier are still sent.
            if (UriUtils.isHttpUrl(resUrl)) {
                URL url = new URL(resUrl);
                property.put("res_host", url.getHost());
                property.put("res_path", url.getPath());
            }
            property.put("url", parentUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_page_get_resource", property);
    }

    /**
     * 页面是否可见
     *
     * @param url              当前url
     * @param path             当前页path
     * @param host             当前页host
     * @param checkType        检测类型
     * @param visibilityStatus 可见状态
     * @param extra            透传附加信息
     */
    public static void reportPageVisible(String url, String path, String host,
                                         int checkType, int visibilityStatus,
                                         JSONObject extra) {
        // Extra's keys are copied last and override the page fields, the check type or the status
        // if they share a name. The logcat line records only the visibility status.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("url", url);
            jsonObject.put("path", path);
            jsonObject.put("host", host);
            jsonObject.put("check_type", checkType);
            jsonObject.put("visiblity_status", visibilityStatus);
            if (extra != null) {
                Iterator<String> it = extra.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    jsonObject.put(key, extra.get(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_page_visible", jsonObject);
        Log.i("visible_log", "ug_sdk_alvenix_page_visible " + visibilityStatus);
    }

    /**
     * 广告load结果
     */
    public static void reportAdLoadResult(String path, boolean result, long time, String screenType) {
        // result is stored as a boolean and time as a number. The logcat line carries the path and
        // the time separated by a space, for example "… /feed 320".
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("path", path);
            jsonObject.put("time", time);
            jsonObject.put("result", result);
            jsonObject.put("type", screenType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("ug_sdk_alvenix_ad_load_result", jsonObject);
        Log.i("visible_log", "ug_sdk_alvenix_ad_load_result " + path + " " + time);
    }
}
