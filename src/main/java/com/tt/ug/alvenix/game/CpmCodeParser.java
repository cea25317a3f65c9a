package com.tt.ug.alvenix.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ug.sdk.luckycat.utils.Logger;
import com.bytedance.ug.sdk.luckycat.utils.UriUtils;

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
}
