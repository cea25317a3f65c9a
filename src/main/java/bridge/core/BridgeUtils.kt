/*
 * Shared helpers for the bridge: one GlobalBridgeView and one main-thread Handler, a main-thread
 * check, URL scheme and host parsing, and extraction of the last dotted segment of a bridge name.
 */
package bridge.core

import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.bytedance.sdk.bytebridge.base.context.GlobalBridgeView

/**
 * 工具类，用于处理Bridge相关的通用功能
 */

object BridgeUtils {
    // 用于获取BridgeView实例
    val bridgeView: GlobalBridgeView = GlobalBridgeView()

    // 用于在主线程执行任务
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * 检查是否在主线程
     * @return 如果当前线程是主线程则返回true，否则返回false
     */
    fun isOnMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper() && Looper.getMainLooper().thread === Thread.currentThread()
    }

    /**
     * 检查URL是否为HTTP或HTTPS
     * @param url 需要检查的URL
     * @return 如果URL是HTTP或HTTPS则返回true，否则返回false
     */
    fun isHttpUrl(url: String): Boolean {
        return !isNullOrEmpty(url) &&
                (url.startsWith("http://") || url.startsWith("https://"))
    }

    fun getHost(uriString: String): String? {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            // API 27 以下：截去第一个反斜杠及之后的部分再解析
            val escape = uriString.indexOf('\\')
            val host: String?
            if (escape == -1) {
                val uri = Uri.parse(uriString)
                host = uri.host
            } else {
                val index = uriString.substring(0, escape)
                val uri = Uri.parse(index)
                host = uri.host
            }
            host
        } else {
            val uri = Uri.parse(uriString)
            uri.host
        }
    }


    fun getLastSegment(bridgeName: String): String {
        // Example: "app.share.open" gives "open". A name without dots is returned whole, and an
        // empty name yields an empty string.
        val list = bridgeName.split("\\.".toRegex())
        return list[list.size - 1]
    }

    fun isNullOrEmpty(value: String?): Boolean {
        return value == null || value.isEmpty()
    }
}
