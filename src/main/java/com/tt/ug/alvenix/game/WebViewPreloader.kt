package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager

/**
 * Starts loading the cached pages (the task tab) before they are first shown, unless the host
 * turned web view preloading off.
 */
object WebViewPreloader {

    fun preload() {
        if (AlveNixConfigManager.getInstance().isWebviewPreloadDisabled) {
            return
        }
        PageCacheManager.preload()
    }
}
