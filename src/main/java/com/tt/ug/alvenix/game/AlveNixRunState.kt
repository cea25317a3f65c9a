package com.tt.ug.alvenix.game

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.bytedance.ug.sdk.luckycat.api.base.FragmentV4
import com.bytedance.ug.sdk.luckycat.api.callback.ITaskTabCallback
import com.bytedance.ug.sdk.luckycat.api.base.FragmentProxy

/**
 * Hosts one AlvenixBrowserPage in a fragment: the fragment's view is the page's container, the
 * fragment's lifecycle drives the page, and the page reads the activity, URL and arguments from
 * here. AlveNixBrowserActivity shows a page on the URL in the arguments ("bundle_url").
 */
open class AlveNixRunState : PageHost, FragmentProxy, FragmentV4.FragProxy {

    private val hostFragment = FragmentV4().also { it.fragProxy = this }
    protected var page: AlvenixBrowserPage? = null
    private var frame: FrameLayout? = null
    private var tabCallback: ITaskTabCallback? = null
    private var visible = false
    var startTime = 0L
        private set

    /** A new page on the arguments' URL, loaded at once; null without a URL. */
    protected open fun createPage(): AlvenixBrowserPage? {
        val url = pageUrl ?: return null
        return AlvenixBrowserPage(url).also { it.loadReasonAndRun(LoadReason.NEW_PAGE) }
    }

    override fun getFragment(): Fragment = hostFragment

    override fun setTaskTabCallback(callback: ITaskTabCallback?) {
        tabCallback = callback
    }

    override fun onTabVisible() {
        visible = true
        page?.onPageShow()
    }

    override fun onTabInvisible() {
        visible = false
        page?.onPageHide()
    }

    override fun onCreateView(fragment: Fragment, inflater: LayoutInflater, container: ViewGroup?): View? {
        val frame = FrameLayout(fragment.requireContext())
        this.frame = frame
        page = createPage()
        page?.attach(this)
        return frame
    }

    override fun onResume() {
        visible = true
        page?.onResume()
        page?.startTimer()
    }

    override fun onPause() {
        visible = false
        page?.onPause()
    }

    override fun onStop() {
        page?.onStop()
    }

    override fun onDestroy() {
        page?.onDetach()
        page?.destroy()
        page = null
        frame = null
    }

    override val activity: Activity?
        get() = hostFragment.activity
    override val pageUrl: String?
        get() = arguments?.getString("bundle_url")
    override val arguments: Bundle?
        get() = hostFragment.arguments
    override val isPageVisible: Boolean
        get() = visible
    override val isLoading: Boolean
        get() = page?.getStatus() == PageStatus.STATUS_PAGE_LOADING
    override val container: ViewGroup?
        get() = frame

    /** The page is ready (its first paint time): the host is told the page shows. */
    override fun setStartTime(time: Long) {
        startTime = time
        tabCallback?.onWebViewShow()
    }

    override fun onPageResume() {
        page?.onPageShow()
    }

    override fun onPageHide() {
        page?.onPageHide()
    }

    override fun onPageDestroy() {
        onDestroy()
    }
}
