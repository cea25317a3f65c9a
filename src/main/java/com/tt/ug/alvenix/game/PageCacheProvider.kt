package com.tt.ug.alvenix.game

/**
 * Makes the browser page of a page type for PageCacheManager; null for a type it has no page for.
 */
interface PageCacheProvider {
    fun provideBrowserPage(page: Int): AlvenixBrowserPage?
}
