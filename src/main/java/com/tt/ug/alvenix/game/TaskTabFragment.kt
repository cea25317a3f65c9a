package com.tt.ug.alvenix.game

import android.os.Bundle
import com.tt.ug.le.game.AlveNixConfigManager

/**
 * The task tab (page type 2): the host's welfare tab shows the growth server's task page. The page
 * comes from PageCacheManager, preloaded when the SDK started, or is made and loaded here.
 */
class TaskTabFragment : AlveNixRunState() {

    init {
        getFragment().arguments = Bundle().apply {
            putString("bundle_url", AlveNixConfigManager.getInstance().taskTabUrlWithCommonParams)
        }
    }

    override fun createPage(): AlvenixBrowserPage? {
        return PageCacheManager.getPage(PAGE_TYPE_TASK_TAB)
            ?: pageUrl?.let { AlvenixBrowserPage(it).also { page -> page.loadReasonAndRun(LoadReason.TAB_CLICK) } }
    }

    companion object {
        const val PAGE_TYPE_TASK_TAB = 2
    }
}
