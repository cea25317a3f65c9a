package com.tt.ug.alvenix.game

import android.net.Uri
import com.tt.ug.le.game.AlveNixConfigManager

/**
 * URL helpers of the browser page.
 */
object AlveNixUtils {

    /** The URL with the host's common params appended (AlveNixConfigManager.appendCommonParams). */
    @JvmStatic
    fun dealCommonParam(url: String): String {
        return AlveNixConfigManager.getInstance().appendCommonParams(url, false)
    }

    /**
     * Keeps the first value of each query parameter, so params appended twice (a URL that
     * already carried the common params) appear once. The order of the first values is kept.
     */
    @JvmStatic
    fun removeDuplicate(url: String): String {
        val uri = Uri.parse(url)
        if (uri.isOpaque || uri.query.isNullOrEmpty()) {
            return url
        }
        val builder = uri.buildUpon().clearQuery()
        for (name in uri.queryParameterNames) {
            builder.appendQueryParameter(name, uri.getQueryParameter(name))
        }
        return builder.build().toString()
    }
}
