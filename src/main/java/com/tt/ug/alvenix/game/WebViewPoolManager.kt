/*
 * Wraps WebViewPoolCache for a single named pool of pre-created AlveNixWebViews, used only when
 * the config manager says pre-creation is needed. initPool must run before obtainWebView so the
 * named pool exists, while clearPool and isReusable recheck the config so that nothing is touched
 * when pooling is off.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.content.Context
import android.webkit.WebView
import app.webview.WebViewCache
import webviewpool.WebViewPoolCache
import webviewreuse.WebViewReuseChecker

/**
 * WebView预创建池管理
 */
internal object WebViewPoolManager {

    // webview 预创建池子的名字
    private const val POOL_NAME = "alvenix_webview"

    private const val LOG_TAG = "AlveNixWebviewPool"


    /**
     * 初始化WebView预创建池子
     */
    fun initPool(context: Context) {
        val configManager = AlveNixConfigManager.getInstance()
        // With pre-creation off, no pool is registered, so obtainWebView would find no pool of
        // this name.
        if (!configManager.isPrecreateNeeded()) {
            return
        }

        val webViewPoolCache = WebViewPoolCache.instance
        webViewPoolCache.init(context)
                .setMonitor(WebViewCacheMonitor)
        // The pool holds one pre-created WebView, built by WebViewFactory and logged by
        // WebViewCacheMonitor.
        webViewPoolCache.addCache(POOL_NAME, WebViewCache.WebViewCacheBuilder()
                .setSettings(WebViewFactory)
                .setCount(1)
                .setEnabled(true)
                .build())
    }

    /**
     * 获取可用的WebView
     */
    fun obtainWebView(context: Context): WebView {
        val webViewPoolCache = WebViewPoolCache.instance
        return webViewPoolCache.getWebView(context, POOL_NAME)
    }

    fun clearPool() {
        // isPoolEnabled also guards against the pool library being absent at runtime.
        if (isPoolEnabled()) {
            val webViewPoolCache = WebViewPoolCache.instance
            webViewPoolCache.clear(POOL_NAME, 0)
            webViewPoolCache.clear(POOL_NAME, 1)
        }
    }

    fun isPoolAvailable(): Boolean {
        return try {
            // Touching the pool's static state is a probe: if the pool library's classes cannot be
            // loaded, the catch blocks turn that into false instead of a crash.
            WebViewPoolCache.webViewPool
            true
        } catch (e: ClassNotFoundException) {
            false
        } catch (e: NoClassDefFoundError) {
            false
        }
    }

    /**
     * 判断WebView是否可以复用
     */
    fun isReusable(webView: WebView): Boolean {
        val configManager = AlveNixConfigManager.getInstance()
        // A WebView is reused only when pre-creation is on and the library's reuse check accepts
        // it.
        return configManager.isPrecreateNeeded() && WebViewReuseChecker.canReuse(webView)
    }

    fun isPoolEnabled(): Boolean {
        return isPoolAvailable() && AlveNixConfigManager.getInstance().isPrecreateNeeded()
    }
}
