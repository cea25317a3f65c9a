package com.tt.ug.alvenix.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel;
import com.bytedance.ug.sdk.luckycat.api.model.ToastContent;
import com.bytedance.ug.sdk.luckycat.api.view.IExposeView;
import com.bytedance.ug.sdk.luckycat.api.view.IViewExposedListener;
import com.bytedance.ug.sdk.luckycat.impl.browser.AlveNixBrowserExposeActivity;
import com.bytedance.ug.sdk.luckycat.utils.Logger;
import com.bytedance.ug.sdk.luckycat.utils.UriUtils;
import com.tt.ug.le.game.AlveNixConfigManager;

import org.json.JSONObject;

/**
 * Opens the growth SDK's own schemas. alvenix://webview?url=..&hide_bar=1&hide_status_bar=1 (as
 * UrlUtils.toSchema builds it) opens the SDK's browser page on the https URL, with those bars
 * hidden.
 */
public class CpmCodeParser {

    private static final String TAG = "CpmCodeParser";
    private static final String BROWSER_ACTIVITY =
            "com.bytedance.ug.sdk.luckycat.impl.browser.AlveNixBrowserActivity";

    /** False when the schema is not one of the SDK's or names no page it has. */
    public static boolean parseUrl(Context context, String schema, boolean fromSdk) {
        if (context == null || !UriUtils.isAlveNixUrl(schema)) {
            return false;
        }
        Uri uri = Uri.parse(schema);
        if (!"webview".equals(uri.getHost())) {
            Logger.w(TAG, "no page for " + schema);
            return false;
        }
        String url = uri.getQueryParameter("url");
        if (!UriUtils.isHttpUrl(url)) {
            return false;
        }
        Intent intent = new Intent();
        intent.setClassName(context, BROWSER_ACTIVITY);
        intent.setData(Uri.parse(url));
        intent.putExtra("hide_bar", "1".equals(uri.getQueryParameter("hide_bar")));
        intent.putExtra("hide_status_bar", "1".equals(uri.getQueryParameter("hide_status_bar")));
        String title = uri.getQueryParameter("title");
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * Opens a schema the SDK hands out: a task's intent://... goes to AlveNixManager.goReward, the rest
     * to AlveNixConfigManager.openSchema (the SDK's own pages, else the host).
     */
    public static boolean openSchema(Context context, String schema) {
        if (UriUtils.isIntentUrl(schema)) {
            AlveNixManager.getInstance().goReward(context, new SchemaModel.Builder().setUrl(schema).build(), new IGoRewardCallback() {
                @Override
                public void onSuccess(JSONObject rewardDataObj, IExposeView exposeView) {
                    Logger.d(TAG, "goReward done: " + schema);
                }

                @Override
                public void onFail(int code, String msg) {
                    Logger.d(TAG, "goReward failed: " + code + " " + msg);
                }
            });
            return true;
        }
        return AlveNixConfigManager.getInstance().openSchema(context, schema);
    }

    /**
     * Like parseUrl, but the page is opened in the browser that tells the listener when it is shown;
     * any other schema goes to openSchema, and the listener then hears nothing.
     */
    public static boolean openSchemaWithListener(Context context, String schema, IViewExposedListener listener) {
        if (context != null && UriUtils.isAlveNixUrl(schema)) {
            Uri uri = Uri.parse(schema);
            String url = uri.getQueryParameter("url");
            if ("webview".equals(uri.getHost()) && UriUtils.isHttpUrl(url)) {
                AlveNixBrowserExposeActivity.start(context, Uri.parse(url), listener);
                return true;
            }
        }
        return openSchema(context, schema);
    }

    /**
     * The toast a reward answer asks for: its "toast" object, in the keys the page's toast bridge
     * (alvenixShowIconToast) uses; null when the answer has none.
     */
    public static ToastContent parseToastContent(JSONObject data) {
        JSONObject toast = data == null ? null : data.optJSONObject("toast");
        if (toast == null || TextUtils.isEmpty(toast.optString("toast_title"))) {
            return null;
        }
        return new ToastContent(toast.optString("image_url"), toast.optInt("image_type"), toast.optString("toast_title"),
                toast.optString("toast_title_sub"), toast.optInt("toast_display_time"));
    }

    /** The cpm code an answer carries in "return_value"; 0 when it has none or it is not a number. */
    public static int parse(JSONObject json) {
        if (json == null) {
            return 0;
        }
        try {
            return Integer.parseInt(json.optString("return_value").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The cpm code of a reward answer, read as parse reads it. */
    public static int parseCode(JSONObject response) {
        return parse(response);
    }
}
