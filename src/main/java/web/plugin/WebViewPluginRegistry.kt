package web.plugin

import com.bytedance.sdk.bytebridge.web.plugin.WebViewClientPlugin

/**
 * WebView 插件注册表。
 *
 * 管理所有注册的 WebViewClientPlugin 及其启用状态。
 */
object WebViewPluginRegistry {
    // 插件列表
    var plugins: MutableList<WebViewClientPlugin> = ArrayList()

    /** 是否启用 WebView 拦截功能，默认关闭 */
    var isEnabled: Boolean = false
}
