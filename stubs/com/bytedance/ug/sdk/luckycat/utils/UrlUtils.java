// Stand-in for the growth (luckycat) SDK's URL helpers (not served).
package com.bytedance.ug.sdk.luckycat.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class UrlUtils {
    /** Adds each parameter the URL doesn't carry yet. */
    public static String appendParams(String url, Map<String, ?> params) {
        if (TextUtils.isEmpty(url) || params == null || params.isEmpty()) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, ?> e : params.entrySet()) {
            if (e.getKey() != null && e.getValue() != null && uri.getQueryParameter(e.getKey()) == null) {
                builder.appendQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return builder.build().toString();
    }

    /** Sets the parameter to the value, replacing any it had. */
    public static String replace(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!name.equals(key)) {
                for (String v : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, v);
                }
            }
        }
        builder.appendQueryParameter(key, value == null ? "" : value);
        return builder.build().toString();
    }

    /** A form-encoded query string of the pairs. */
    public static String format(List<Pair<String, String>> pairs, String encoding) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Pair<String, String> p : pairs) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(p.first, encoding)).append('=')
                        .append(URLEncoder.encode(p.second == null ? "" : p.second, encoding));
            }
        } catch (Exception ignored) {
        }
        return sb.toString();
    }

    /** The staging ("boe") server is not used here: the host stays as given. */
    public static String replaceBoeHost(String url, boolean boe) {
        return url;
    }

    /** True for a page of the growth service's task pages (its path holds "/task"). */
    public static boolean isTaskPageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        return path != null && path.contains("/task");
    }

    /**
     * The SDK schema that opens the model's page: its URL, or for a task tab page (page type 2, no URL) the task
     * tab URL, resolved against the page base URL, with the bar settings. A URL that is a schema already (another
     * scheme than http(s), e.g. intent://get_reward?task_key=sign_in) goes back as it is.
     */
    public static String toSchema(SchemaModel model, String pageBaseUrl, String taskTabUrl) {
        String url = model.getUrl();
        if (TextUtils.isEmpty(url)) {
            url = taskTabUrl;
        }
        if (!TextUtils.isEmpty(url) && !UriUtils.isHttpUrl(url) && Uri.parse(url).getScheme() != null) {
            return url;
        }
        if (!TextUtils.isEmpty(url) && !UriUtils.isHttpUrl(url) && !TextUtils.isEmpty(pageBaseUrl)) {
            url = pageBaseUrl + url;
        }
        Uri.Builder builder = new Uri.Builder().scheme(UriUtils.ALVENIX_SCHEME).authority("webview")
                .appendQueryParameter("url", url == null ? "" : url);
        if (model.isHideBar()) {
            builder.appendQueryParameter("hide_bar", "1");
        }
        if (model.isHideStatusBar()) {
            builder.appendQueryParameter("hide_status_bar", "1");
        }
        return builder.build().toString();
    }
}
