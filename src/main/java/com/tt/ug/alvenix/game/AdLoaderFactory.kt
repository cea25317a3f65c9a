/*
 * Hands out ad loaders by string key, creating one on first request and caching it so later calls
 * with the same key get the same instance. The loader type is chosen by the channel that
 * getChannel returns, not by the key.
 */
package com.tt.ug.alvenix.game

import android.text.TextUtils
import com.bytedance.ug.sdk.luckycat.impl.ad.OpenAdLoader
import com.bytedance.ug.sdk.luckycat.impl.ad.OppoAdLoader
import java.util.concurrent.ConcurrentHashMap

/**
 * 广告加载器工厂类
 */
object AdLoaderFactory {

    private val loaderCache = ConcurrentHashMap<String, AdLoader?>()

    object AdChannels {
        // oppo广告
        const val OPPO_CHANNEL = "oppo"

        const val OPEN_CHANNEL = "open"
    }

    /**
     * Null or empty keys yield null without touching the cache. A null from createLoader returns
     * before the put, which matters because ConcurrentHashMap rejects null values.
     */
    fun getLoader(key: String?): AdLoader? {
        if (key == null || TextUtils.isEmpty(key)) {
            return null
        }

        var loader = loaderCache[key]
        if (loader == null) {
            loader = createLoader(key) ?: return null
            loaderCache[key] = loader
        }

        return loader
    }

    private fun createLoader(key: String?): AdLoader? {
        val channel = getChannel()
        return when {
            channel.contentEquals(AdChannels.OPPO_CHANNEL) -> OppoAdLoader()
            channel.contentEquals(AdChannels.OPEN_CHANNEL) -> OpenAdLoader()
            else -> null
        }
    }

    private fun getChannel(): String {
        return AdChannels.OPEN_CHANNEL
    }
}
