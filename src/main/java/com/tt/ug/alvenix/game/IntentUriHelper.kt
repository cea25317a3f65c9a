package com.tt.ug.alvenix.game

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.bytedance.ug.sdk.luckycat.utils.UriUtils

/**
 * Turns an SDK page schema (alvenix://webview?url=..&hide_bar=1&hide_status_bar=1&title=.., as
 * UrlUtils.toSchema builds it) into what AlveNixBrowserActivity reads: the page URL as the intent's
 * data and the bar settings as extras. Any other URI is left as the intent's data.
 */
object IntentUriHelper {

    @JvmStatic
    fun applyUri(intent: Intent, uri: Uri) {
        intent.data = uri
        if (!UriUtils.isAlveNixUrl(uri.toString())) {
            return
        }
        val url = uri.getQueryParameter("url")
        if (!TextUtils.isEmpty(url)) {
            intent.data = Uri.parse(url)
        }
        intent.putExtra("hide_bar", "1" == uri.getQueryParameter("hide_bar"))
        intent.putExtra("hide_status_bar", "1" == uri.getQueryParameter("hide_status_bar"))
        val title = uri.getQueryParameter("title")
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title)
        }
    }
}
