/*
 * Tracks the lifecycle of a WebView page and turns each lifecycle callback into a log line, and
 * many of them into an AlveNixReporter call. Every call carries the JSON that buildCommonParams
 * builds from the current PageInfo. One mutable PageInfo is filled by initPageInfo and reset in
 * place by onPageLoadStart for each load. Durations assume this order: reportWebViewCreateStart,
 * onWebViewCreated, onPageLoadStart, loadUrl, then either reportPageShowSuccess or
 * onErrorPageShow, both of which end the load through onPageLoadEnd and then clear loadingStatus.
 * The static isFirstCreate flag is shared by all instances.
 */
package com.tt.ug.alvenix.game;

import com.tt.ug.le.game.AlveNixConfigManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bytedance.ug.sdk.luckycat.api.model.LuckyCatFetchError;
import com.bytedance.ug.sdk.luckycat.utils.Logger;
import com.bytedance.ug.sdk.luckycat.utils.SharePrefHelper;
import com.bytedance.ug.sdk.luckycat.utils.UriUtils;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * web页面状态监听
 */
public class WebPageMonitor {

    /**
     * Shared across instances. The first onWebViewCreated clears it, and initPageInfo copies it,
     * so only pages initialized before any WebView creation report is_first_create as 1.
     */
    private static boolean isFirstCreate = true;

    private static final String logTag = "UG_SDK_ALVENIX_PAGE_HOOK_TAG";

    /**
     * Reused across loads: onPageLoadStart overwrites its start fields instead of creating a new
     * object.
     */
    public PageInfo pageInfo = new PageInfo();
    /**
     * Null until the first onPageLoadStart; after that it refers to the same object as pageInfo.
     */
    private PageInfo lastPageInfo;

    //webView bind
    private WebView webView;

    /**
     * resolveLoadType may flip a stored preference, so initializing a tab page twice uses up the
     * tab_first state.
     */
    public void initPageInfo(String url, boolean isTab, RenderMode renderType, LoadReason reason) {
        pageInfo.url = url;
        pageInfo.reason = reason;
        pageInfo.containerType = renderType;
        pageInfo.pageLoadType = resolveLoadType(isTab);
        pageInfo.isFirstCreateInfo = isFirstCreate;
        pageInfo.isTab = isTab;
    }

    /**
     * pageOut stays true until the next onPageLoadStart clears it; onPageVisible only sets
     * pageVisible back.
     */
    public void onPageInvisible() {

        Logger.d(logTag, "onPageInvisible");

        if (pageInfo != null) {
            pageInfo.pageVisible = false;
            pageInfo.pageOut = true;
        }
    }

    public boolean isPageVisible() {
        if (pageInfo != null) {
            return pageInfo.pageVisible;
        }
        return false;
    }

    public void reportPageShowSuccess() {
        // Measured from onPageLoadStart; if no start ran, pageLoadStartTime is -1 and the duration
        // comes out as the current time plus one.
        long duration = System.currentTimeMillis() - pageInfo.pageLoadStartTime;

        Logger.i(logTag, "ug_sdk_alvenix_page_show_success;" + "common_params:" + buildCommonParams(pageInfo));
        AlveNixReporter.reportPageShowSuccess(duration, buildCommonParams(pageInfo));

        // Ends with status 0. loadingStatus is cleared afterwards, so the end reports still carry
        // loading_status 1.
        onPageLoadEnd(true, 0);

        pageInfo.loadingStatus = false;
    }

    /**
     * Starts the creation clock that onWebViewCreated and loadUrl measure against; the plugin and
     * entrance timestamps are always sent as 0.
     */
    public void reportWebViewCreateStart() {
        Logger.i(logTag, "ug_sdk_alvenix_webview_create_start_;" + "common_params:" + buildCommonParams(pageInfo));

        long currentTimeStamp = System.currentTimeMillis();
        long pluginApplyTimestamp = 0;
        long webViewEntranceTimestamp = 0;

        pageInfo.webViewStartTime = currentTimeStamp;

        AlveNixReporter.reportWebViewCreateStart(currentTimeStamp, pluginApplyTimestamp, webViewEntranceTimestamp, buildCommonParams(pageInfo));
    }

    public void reportPageLoadingShow() {
        // This is the start that onLoadingDismiss measures from.
        pageInfo.loadingStartTime = System.currentTimeMillis();

        Logger.i(logTag, "ug_sdk_alvenix_page_loading_show;" + "common_params:" + buildCommonParams(pageInfo));
        AlveNixReporter.reportPageLoadingShow(buildCommonParams(pageInfo));
    }

    /**
     * Forwards to PageInfo, which records the time only once and flags repeats.
     */
    public void notifyTemplateLoadSuccess() {
        if (pageInfo != null) {
            pageInfo.onTemplateLoadSuccess();
        }
    }

    public void notifyResourceLoadSuccess() {
        if (pageInfo != null) {
            pageInfo.onResourceLoadSuccess();
        }
    }

    public void markHtmlCacheHit() {
        if (pageInfo != null) {
            // Nothing here clears this flag, so it stays set for later loads that reuse this
            // PageInfo.
            pageInfo.htmlCacheHit = true;
        }
    }

    public JSONObject getCommonParams() {
        return buildCommonParams(pageInfo);
    }

    public void loadUrl(String url) {

        if (pageInfo != null) {
            // The load-URL mark is recorded first, so the reports below see the new
            // lastVisibleTime.
            pageInfo.onLoadUrl();
        }
        Logger.i(logTag, "ug_sdk_alvenix_page_load_url_;" + "common_params:" + buildCommonParams(pageInfo));
        AlveNixReporter.reportPageLoadUrl(buildCommonParams(pageInfo));
        // Both gaps end at the URL mark. For example, creation start 1000, creation end 1300 and
        // URL 1500 give 200 from creation end and 500 from creation start.
        AlveNixReporter.reportWebViewLoadStart(pageInfo.lastVisibleTime,
                pageInfo.lastVisibleTime - pageInfo.webViewCreateEndTime,
                pageInfo.lastVisibleTime - pageInfo.webViewStartTime, buildCommonParams(pageInfo));
    }

    public void onWebViewDestroy(WebView webView, String url) {
        Logger.i(logTag, "ug_sdk_alvenix_webview_destory_;" + "common_params:" + buildCommonParams(pageInfo));
    }

    public void onErrorPageClick(int reasonType) {
        Logger.i(logTag, "ug_sdk_alvenix_page_error_page_click_;" + "common_params:" + buildCommonParams(pageInfo));
        AlveNixReporter.reportPageErrorPageClick(reasonType, buildCommonParams(pageInfo));
    }

    /**
     * The duration counts from reportPageLoadingShow. The dismiss report is always sent, but the
     * loading-duration report only when a loading start was recorded; otherwise the duration would
     * equal the current epoch time.
     */
    public void onLoadingDismiss(String dismissReason) {

        long duration = System.currentTimeMillis() - pageInfo.loadingStartTime;

        Logger.i(logTag, "ug_sdk_alvenix_page_loading_dismiss;" + "dimiss_reason:" + dismissReason + ";duration:" + duration + ";" + "common_params:" + buildCommonParams(pageInfo));
        AlveNixReporter.reportPageLoadingDismiss(duration, dismissReason, buildCommonParams(pageInfo));

        if (pageInfo.loadingStartTime > 0) {
            reportLoadingDuration(duration, dismissReason);
        }
    }

    /**
     * Non-tab pages are new_page. For tabs, a stored flag that defaults to true makes the first
     * tab load tab_first and flips the flag to false, so every later tab load is tab.
     */
    private String resolveLoadType(boolean isTab) {
        String pageType = "new_page";
        if (isTab) {
            if (SharePrefHelper.getInstance().getPref("first_load_task_tab", true)) {
                SharePrefHelper.getInstance().setPref("first_load_task_tab", false);
                pageType = "tab_first";
            } else {
                pageType = "tab";
            }
        }

        return pageType;
    }

    public void onWebViewAttachWindow(WebView webView, String url) {
        Logger.i(logTag, "ug_sdk_alvenix_webview_attach_window_;" + "common_params:" + buildCommonParams(pageInfo));
    }

    public void onPageVisible() {

        Logger.d(logTag, "onPageVisible");

        if (pageInfo != null) {
            pageInfo.pageVisible = true;
        }
    }

    /**
     * Reports against lastPageInfo while it is still loading, otherwise against pageInfo; after
     * onPageLoadStart both refer to one object. lastPageInfo is dereferenced without a null check,
     * so this must follow onPageLoadStart.
     */
    public void onNativeHookFinished(String reason) {

        PageInfo reportPageInfo = lastPageInfo;

        if (!lastPageInfo.loadingStatus) {
            reportPageInfo = pageInfo;
        }

        Logger.i(logTag, "ug_sdk_alvenix_page_hook_native_finished_;" + "common_params:" + buildCommonParams(reportPageInfo));
        AlveNixReporter.reportPageHookNativeFinished(buildCommonParams(reportPageInfo));
    }

    public void onPageLoadStart(String url, LoadReason reason) {

        // This assigns the same object, not a copy, so the loading check below must run before the
        // fields are reset.
        lastPageInfo = pageInfo;
        //如果上次页面是处于正在加载中状态，那么认为上次页面发生了错误
        if (lastPageInfo.loadingStatus) {
            // The error report uses the previous load's data plus the new load's reason as
            // error_load_reason; a JSON failure is logged and the report is still sent.
            JSONObject params = buildCommonParams(lastPageInfo);
            try {
                params.put("error_load_reason", reason.reason);
            } catch (JSONException e) {
                Logger.e(logTag, e.getMessage(), e);
            }
            Logger.i(logTag, "ug_sdk_alvenix_page_load_error_start;" + "common_params:" + params);
            AlveNixReporter.reportPageLoadErrorStart(params);
        }

        pageInfo.reason = reason;
        pageInfo.url = url;
        // Resets the clock that this load's durations measure from. Only these start fields are
        // reset: step timestamps from an earlier load stay set, and the PageInfo step methods
        // treat them as repeats.
        pageInfo.pageLoadStartTime = System.currentTimeMillis();
        pageInfo.pageOut = false;
        pageInfo.loadingStatus = true;

        // tab_first survives only a TAB_CLICK start; for example, a tab_first page started with
        // TAB_REFRESH is reported as tab.
        if (pageInfo.pageLoadType.equals("tab_first") && LoadReason.TAB_CLICK != reason) {
            pageInfo.pageLoadType = "tab";
        }

        Logger.i(logTag, "ug_sdk_alvenix_page_load_start_;" + "common_params:" + buildCommonParams(pageInfo));
        AlveNixReporter.reportPageLoadStart(buildCommonParams(pageInfo));
    }

    public void onPageStarted() {
        Logger.i(logTag, "ug_sdk_alvenix_webview_page_started_;" + "common_params:" + buildCommonParams(pageInfo));
    }

    public void onWebViewReload(WebView webView, String url) {
        Logger.i(logTag, "ug_sdk_alvenix_webview_reload_;" + "common_params:" + buildCommonParams(pageInfo));
    }

    public void reportResourceRequest(String url, final int status, final int code) {
        // Runs only after onWebViewCreated has bound a WebView and only for a non-empty URL; path
        // and host come from Android's Uri parser.
        if (webView != null && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            AlveNixReporter.reportPageVisibilityChange(url, uri.getPath(), uri.getHost(), status, code, buildCommonParams(pageInfo));
        }
    }

    public void onPageLoadEnd(boolean isSuccess, int status) {

        if (pageInfo != null) {
            // PageInfo end timing is recorded first so the reports carry it.
            pageInfo.onPageLoadEnd(isSuccess);
        }

        long now = System.currentTimeMillis();
        // Recomputed from pageLoadStartTime rather than read from pageLoadDuration, so a value is
        // still sent when PageInfo flagged a repeated end.
        long duration = now - pageInfo.pageLoadStartTime;

        Logger.i(logTag, "ug_sdk_alvenix_page_load_end_;" + "isSuccess:" + isSuccess + ";errorCode:" + status + ";duration:" + duration + ";" + "common_params:" + buildCommonParams(pageInfo));
        AlveNixReporter.reportPageLoadEnd(isSuccess, status, duration, buildCommonParams(pageInfo));

        reportPageLoadDuration(isSuccess, status, duration);
    }

    private void reportPageLoadDuration(boolean isSuccess, int status, long duration) {
        Logger.i(logTag, "ug_sdk_alvenix_page_load_duration_;" + "duration:" + duration + ";" + "common_params:" + buildCommonParams(pageInfo));
        // Unlike the other reports, this one also hands over the PageInfo object itself.
        AlveNixReporter.reportPageLoadDuration(isSuccess, status, duration, buildCommonParams(pageInfo), pageInfo);
    }

    public void onErrorPageShow(int errorType) {
        Logger.i(logTag, "ug_sdk_alvenix_page_error_page_show_;" + "common_params:" + buildCommonParams(pageInfo));
        AlveNixReporter.reportPageErrorPageShow(errorType, buildCommonParams(pageInfo));
        // errorType doubles as the status of the failed load end; loadingStatus is cleared only
        // afterwards, so the end reports still show loading.
        onPageLoadEnd(false, errorType);
        pageInfo.loadingStatus = false;
    }

    public void onNativeHookStarted(String reason) {
        Logger.i(logTag, "ug_sdk_alvenix_page_hook_native_started_;" + "common_params:" + buildCommonParams(pageInfo));
        AlveNixReporter.reportPageHookNativeStarted(buildCommonParams(pageInfo));
    }

    /**
     * Binds the WebView for the resource reports and measures creation from
     * reportWebViewCreateStart; for example, start 1000 and now 1300 give 300, which is sent as
     * both duration arguments.
     */
    public void onWebViewCreated(WebView webView, boolean isPreCreate) {

        long currentTimeStamp = System.currentTimeMillis();
        this.webView = webView;
        // This log is built before isPrecreate is assigned, so it shows the earlier value.
        Logger.i(logTag, "ug_sdk_alvenix_webview_create_start_end_;" + "common_params:" + buildCommonParams(pageInfo));
        pageInfo.isPrecreate = isPreCreate;
        pageInfo.webViewCreateEndTime = currentTimeStamp;
        reportWebViewCreateTime(webView, currentTimeStamp - pageInfo.webViewStartTime);
        AlveNixReporter.reportWebViewCreateEnd(currentTimeStamp, (currentTimeStamp - pageInfo.webViewStartTime), (currentTimeStamp - pageInfo.webViewStartTime), buildCommonParams(pageInfo));

        // Affects only later initPageInfo calls on any instance; this page already copied its
        // value.
        isFirstCreate = false;
    }

    private void reportWebViewCreateTime(WebView webView, long duration) {
        Logger.i(logTag, "ug_sdk_alvenix_webview_create_time_;" + "common_params:" + buildCommonParams(pageInfo));
        AlveNixReporter.reportWebViewCreateTime(webView, duration, buildCommonParams(pageInfo));
    }

    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {

        int errorCode = -1;
        String errorMsg = "empty";
        // getErrorCode needs API 23, so on older versions or with a null error the code stays -1
        // and the message stays "empty".
        if (error != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            errorCode = error.getErrorCode();
            errorMsg = error.getDescription().toString();
        }
        Logger.i(logTag, "ug_sdk_alvenix_webview_on_received_error;" + "error_code: " + errorCode + ";error_msg:" + errorMsg + ";" + "common_params:" + buildCommonParams(pageInfo));
        AlveNixReporter.reportWebViewReceivedError(webView, errorCode, errorMsg, buildCommonParams(pageInfo));
    }

    public void onHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
        int statusCode = -1;
        // The status stays -1 below API 21 or when no response is given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (errorResponse != null) {
                statusCode = errorResponse.getStatusCode();
            }
        }
        Logger.i(logTag, "ug_sdk_alvenix_webview_on_http_error_;" + "error_code:" + statusCode + ";" + "common_params:" + buildCommonParams(pageInfo));
        AlveNixReporter.reportWebViewHttpError(webView, statusCode, buildCommonParams(pageInfo));
    }

    public void onReceivedLowError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.i(logTag, "ug_sdk_alvenix_webview_on_received_low_error_;" + "error_code:" + errorCode + "; error_msg:" + description + ";" + "common_params:" + buildCommonParams(pageInfo));
        AlveNixReporter.reportWebViewLowError(view, errorCode, description, buildCommonParams(pageInfo));
    }

    public void onSslError(WebView view, SslErrorHandler handler, SslError error) {
        int LowErrorCode = -1;
        // Only the primary error is read; it is -1 when error is null.
        if (error != null) {
            LowErrorCode = error.getPrimaryError();
        }

        Logger.i(logTag, "ug_sdk_alvenix_webview_on_ssl_error_;" + "error_code:" + LowErrorCode + ";" + "common_params:" + buildCommonParams(pageInfo));
        AlveNixReporter.reportWebViewSslError(view, LowErrorCode, buildCommonParams(pageInfo));
    }

    public void onProgressChanged(WebView view, int newProgress) {

        // Logs only exact multiples of ten from 0 to 90: 40 logs, 45 does not.
        int[] progressItems = {0, 10, 20, 30, 40, 50, 60, 70, 80, 90};

        for (int i = 0; i < progressItems.length; i++) {
            if (progressItems[i] == newProgress) {
                Logger.i(logTag, "ug_sdk_alvenix_webview_on_progress_changed_;" + "progress:" + newProgress);
            }
        }
        // At 100 or more, a separate line is logged without the value.
        if (newProgress >= 100) {
            Logger.i(logTag, "ug_sdk_alvenix_webview_on_progress_changed");
        }
    }

    public void onGoBack(WebView view, String url) {
        Logger.i(logTag, "ug_sdk_alvenix_webview_go_back_;" + "common_params:" + buildCommonParams(pageInfo));
    }

    public void onFetchError(WebView webView, LuckyCatFetchError fetchError) {
        // fetchError must be non-null, since toString is called on it.
        Logger.i(logTag, "ug_sdk_alvenix_webview_fetch_error_;" + "error:" + fetchError.toString() + ";common_params:" + buildCommonParams(pageInfo));
    }

    private void reportLoadingDuration(long duration, String dismissReason) {
        Logger.i(logTag, "ug_sdk_alvenix_page_loading_duration_;" + "dimiss_reason:" + dismissReason + ";duration:" + duration + ";" + "common_params:" + buildCommonParams(pageInfo));
        AlveNixReporter.reportPageLoadingDuration(duration, dismissReason, buildCommonParams(pageInfo));
    }

    public void onInsertWindow(String url, String winName) {
        // The log labels url as key and winName as result.
        Logger.i(logTag, "ug_sdk_alvenix_page_insert_window_;" + "key:" + url + ";result:" + winName + ";common_params:" + buildCommonParams(pageInfo));
        AlveNixReporter.reportPageInsertWindow(url, winName, buildCommonParams(pageInfo));
    }

    public void reportWebViewEvent(WebView webView, String errorMsg, String result, String reason) {
        // Sends a report with no log line.
        AlveNixReporter.reportPageGetResource(webView, errorMsg, result, reason, buildCommonParams(pageInfo));
    }

    /**
     * Builds a fresh object on every call, so each report gets its own snapshot; null input gives
     * an empty object.
     */
    public JSONObject buildCommonParams(PageInfo pageInfo) {

        if (pageInfo == null) {
            return new JSONObject();
        }

        JSONObject rst = new JSONObject();

        try {

            // Any RenderMode other than H5 and PRE_RENDER, including null, is reported as unknow.
            String containerType = "unknow";
            if (pageInfo.containerType == RenderMode.H5) {
                containerType = "h5";
            } else if (pageInfo.containerType == RenderMode.PRE_RENDER) {
                containerType = "pre_render";
            }
            rst.put("container_type", containerType);
            rst.put("container_status", "normal");
            rst.put("page_visible", pageInfo.pageVisible ? 1 : 0);
            rst.put("page_out", pageInfo.pageOut ? 1 : 0);
            rst.put("page_load_type", pageInfo.pageLoadType);

            if (pageInfo.reason != null) {
                rst.put("reason", pageInfo.reason.reason);
            }

            // Host and path are added only for http URLs. A malformed one throws here, and the
            // keys after it are left out of the result.
            if (UriUtils.isHttpUrl(pageInfo.url)) {
                URL url = new URL(pageInfo.url);
                rst.put("host", url.getHost());
                rst.put("path", url.getPath());
            }

            rst.put("loading_status", pageInfo.loadingStatus ? 1 : 0);
            rst.put("is_first_create", pageInfo.isFirstCreateInfo ? 1 : 0);
            // is_precreate reflects the pool setting; is_current_precreate is the flag passed to
            // onWebViewCreated.
            rst.put("is_precreate", WebViewPoolManager.INSTANCE.isPoolEnabled() ? 1 : 0);
            rst.put("is_current_precreate", pageInfo.isPrecreate ? 1 : 0);
            rst.put("is_ttwebview_enable", AlveNixConfigManager.getInstance().isTtWebviewEnabled() ? 1 : 0);
            rst.put("is_tab", pageInfo.isTab ? 1 : 0);
            rst.put("webview_start_timestamp", pageInfo.webViewStartTime);
            // This is the last onLoadUrl time, or 0 before any.
            rst.put("webview_load_timestamp", pageInfo.lastVisibleTime);
            rst.put("html_cache", pageInfo.htmlCacheHit ? 1 : 0);
            rst.put("url", pageInfo.url);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            //Just in case
        }

        // On any failure, the keys put so far are returned instead of an exception.
        return rst;
    }

    public void reportResourceLoad(String url, final int status, final int ret) {
        // Uses the same guard as reportResourceRequest, but reports through reportPageVisible with
        // ret in place of code.
        if (webView != null && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            AlveNixReporter.reportPageVisible(url, uri.getPath(), uri.getHost(), status, ret, buildCommonParams(pageInfo));
        }
    }
}
