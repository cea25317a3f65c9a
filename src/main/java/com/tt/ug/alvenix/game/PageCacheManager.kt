package com.tt.ug.alvenix.game

/**
 * Keeps pages of the configured types loading ahead of their first show (preload), and hands one
 * out when its host opens (getPage). A page handed out leaves the cache; the next preload makes a
 * new one.
 */
object PageCacheManager {

    private var config: PageCacheConfig? = null
    private val pages = mutableMapOf<Int, MutableList<AlvenixBrowserPage>>()

    fun init(config: PageCacheConfig) {
        this.config = config
    }

    /** Makes and starts loading pages of each cached type until it holds cacheSize of them. */
    fun preload() {
        val config = config ?: return
        for (type in config.needCachePageTypes) {
            val held = pages.getOrPut(type) { mutableListOf() }
            while (held.size < config.cacheSize) {
                val page = config.provider.provideBrowserPage(type) ?: break
                page.startLoad(LoadReason.TAB_PRE_LOAD)
                held.add(page)
            }
        }
    }

    /**
     * A held page of this type, or else a new one from the provider, loaded for a tab click; null
     * for a type that is not cached.
     */
    fun getPage(pageType: Int): AlvenixBrowserPage? {
        pages[pageType]?.takeIf { it.isNotEmpty() }?.let { return it.removeAt(0) }
        val config = config ?: return null
        if (!config.needCachePageTypes.contains(pageType)) {
            return null
        }
        return config.provider.provideBrowserPage(pageType)?.also { it.loadReasonAndRun(LoadReason.TAB_CLICK) }
    }
}
