/*
 * Hosts one web page inside a container supplied by a host: it builds the views, WebView, JS
 * bridge and loading/error overlay, loads the URL and places native and screen ads. startLoad
 * queues six setup steps and runs one per main-thread idle pass. attach or loadReasonAndRun runs
 * whatever is still queued at once, so both always find the views built. Visibility comes from the
 * lifecycle mode set by onResume/onPause/onStop combined with the WebView's on-screen rect, and
 * each change goes to the monitor and to the page as a JS event. onDetach unhooks the page from
 * its host but leaves the WebView alive; destroy tears everything down.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.MessageQueue
import android.os.SystemClock
import android.text.TextUtils
import android.util.ArrayMap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.FrameLayout
import com.bytedance.sdk.bytebridge.web.conduct.IJsLoadUrlResult
import com.bytedance.sdk.bytebridge.web.conduct.JsBridge
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.api.callback.IViewListener
import com.bytedance.ug.sdk.luckycat.impl.browser.RenderObject
import com.bytedance.ug.sdk.luckycat.impl.browser.jsbridge.LuckyCatJsBridgeHelper
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.bytedance.ug.sdk.luckycat.utils.UIUtils
import com.bytedance.ug.sdk.luckycat.utils.UrlUtils
import di.ServiceContainer
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.UUID
import org.json.JSONObject

/**
 * Is passed as the listener to the WebView client, chrome client, loading helper and JS bridge
 * helper, which call back through IViewListener. It also joins LifeCycleManager in initViews for
 * app foreground/background events and leaves it in destroy.
 */
class AlvenixBrowserPage : IViewListener, LifeCycleManager.Listener {
    /**
     * Moves from NONE to PAGE_LOADING in initViews, then to PAGE_READY in updatePageState
     * (whatever the outcome) or PAGE_ERROR in showErrorView; recoveryWebView sets GONE.
     */
    private var status: PageStatus = PageStatus.STATUS_NONE
    /**
     * Non-null only between attach and onDetach/destroy. Visibility updates are ignored while it
     * is null, and every ad path needs its activity.
     */
    private var host: PageHost? = null
    private var rootView: ViewGroup? = null
    private var webView: WebView? = null
    private var loadingView: ErrorViewHelper? = null
    private var errorView: ErrorViewContract? = null
    private var adContainer: FrameLayout? = null
    private var bannerContainer: ViewGroup? = null
    /**
     * Set by removeAdView when a view id is removed before its ad arrived, so the next onShow
     * drops the view instead of adding it; reset when each new ad load starts.
     */
    private var skipAdView = false
    private var resumePending = false
    /**
     * Set and cleared by the screen ad callbacks; addScreenAd refuses to start another while it is
     * true.
     */
    private var screenAdShowing = false
    private var webViewClient: AlveNixWebViewClient? = null
    private var jsBridgeHelper: LuckyCatJsBridgeHelper? = null
    private var servicesContainer: ServiceContainer? = null
    private var fcp = 0L
    /**
     * Written by startLoad, loadReasonAndRun and loadUrl. initViews and the queued loadUrl read
     * it, so one of the first two must run before the queue does; reading it earlier throws.
     */
    private lateinit var mLoadReason: LoadReason
    /**
     * Ad layouts currently inside adContainer, keyed by the RenderObject view id. A second "show"
     * for the same id is refused while an entry exists, and removeAdView uses it to find the view
     * to remove.
     */
    private val adViews: MutableMap<String, View> = ArrayMap()
    /**
     * Cleared once a banner renders, so at most one banner appears per attach; onDetach sets it
     * again.
     */
    private var bannerAllowed = true
    var monitor = WebPageMonitor()
    /**
     * The callback holds the page only weakly, so a running timer does not keep a discarded page
     * reachable; its checks turn into no-ops once the page is collected.
     */
    private val visibilityTimer = VisibilityChecker(PageRefCallback(WeakReference(this)))

    /**
     * Last computed visibility. This might not be up-to-date: it is only recomputed
     * on global layout changes, pause/stop and visibility timer checks.
     */
    @Volatile
    var visibility = VISIBILITY_NONE
        private set
    /**
     * MODE_RESUMED after onResume, MODE_PAUSED after onPause, MODE_NONE at start and after onStop;
     * computeVisibility maps it onto a visibility value.
     */
    private var visibilityMode = MODE_NONE
    /**
     * Order matters. createWebView adds to the rootView that initViews inflates. bindJsBridge
     * dereferences webView with !!. createErrorView stacks its view at index 1 above the WebView
     * and builds loadingView, which loadUrl then uses. An empty queue means setup has finished,
     * which reloadIfIdle and attach check.
     */
    private val pendingTasks = LinkedList<Runnable>().apply {
        offer(Runnable {
            initViews()
        })
        offer(Runnable {
            createWebView()
        })
        offer(Runnable {
            bindJsBridge()
        })
        offer(Runnable {
            createErrorView()
        })
        offer(Runnable {
            addLayoutListener()
        })
        offer(Runnable {
            loadUrl(mLoadReason)
        })
    }
    /**
     * Both context and url are set only by the url constructor; every setup step reads them, so
     * the no-arg constructor leaves an instance that cannot run its queue.
     */
    private lateinit var context: Context
    private lateinit var url: String
    private val visibleRect: Rect = Rect()
    /**
     * A single stored instance, so the removeOnGlobalLayoutListener calls in attach, onDetach,
     * destroy and recoveryWebView can find the exact listener that was added.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { updateVisibility() }

    constructor()

    /**
     * The URL first goes through dealCommonParam and then removeDuplicate. The context comes from
     * the config manager rather than from any host, so inflation can happen before attach.
     */
    constructor(url: String) : this() {
        context = AlveNixConfigManager.getInstance().context
        this.url = AlveNixUtils.removeDuplicate(AlveNixUtils.dealCommonParam(url))
    }

    class PageRefCallback(val pageRef: WeakReference<AlvenixBrowserPage>) :
        VisibilityChecker.VisibilityListener {
        override fun check() {
            pageRef.get()?.updateVisibility()
        }
    }

    /**
     * Shows at most one screen ad at a time. It runs only while SigninFlags.enabled is true and
     * clears the flag first, so later visible transitions skip the ad until onPause on a non-task
     * page sets the flag again.
     */
    private fun addScreenAd() {
        Logger.i(
            TAG,
            "addScreenAd start"
        )
        if (screenAdShowing) {
            Logger.i(
                TAG,
                "addScreenAd isOnScreen fail"
            )
            return
        }
        host?.activity?.let { activity ->
            if (SigninFlags.enabled) {
                SigninFlags.enabled = false
                val screenAdCallback = object : ScreenAdCallback {
                    override fun onSuccess() {
                        Logger.i(
                            TAG,
                            "addScreenAd success"
                        )
                    }

                    override fun onFail(code: Int, msg: String) {
                        Logger.e(TAG, "addScreenAd fail" + code + " " + msg)
                    }

                    override fun onAdShow() {
                        Logger.i(
                            TAG,
                            "addScreenAd onAdShow"
                        )
                        screenAdShowing = true
                    }

                    override fun onAdClose() {
                        Logger.i(
                            TAG,
                            "addScreenAd onAdClose"
                        )
                        screenAdShowing = false
                    }
                }
                // Only the URL path is passed on; the scheme, host and query are dropped.
                val uri = Uri.parse(url)
                ScreenAdManager.show(activity, host, screenAdCallback, uri.path)
            } else {
                Logger.i(
                    TAG,
                    "addScreenAd getIsFromSubBrowser fail"
                )
            }
        } ?: Logger.w(
            TAG,
            "has not been attached, no activity context"
        )
    }

    /**
     * First queued task. It seeds the monitor with a tab-click flag and a render mode (PRE_RENDER
     * only for PRE_LOAD, H5 otherwise), then inflates the detached root view.
     */
    private fun initViews() {
        status = PageStatus.STATUS_PAGE_LOADING
        var t = System.currentTimeMillis()
        monitor.apply {
            initPageInfo(
                url,
                mLoadReason === LoadReason.TAB_CLICK,
                if (mLoadReason === LoadReason.PRE_LOAD) RenderMode.PRE_RENDER else RenderMode.H5,
                mLoadReason
            )
            onPageLoadStart(url, mLoadReason)
        }
        Logger.d(
            TAG,
            "init view 1 cost " + (System.currentTimeMillis() - t)
        )
        t = System.currentTimeMillis()
        // Inflated with no parent, so the root stays detached until attach adds it to the host
        // container with explicit MATCH_PARENT params.
        rootView = LayoutInflater.from(context)
            .inflate(R.layout.polaris_browser_fragment, null, false) as ViewGroup
        adContainer = rootView?.findViewById(R.id.ad_container)
        bannerContainer = rootView?.findViewById(R.id.banner_container)
        Logger.d(
            TAG,
            "init view 2 cost " + (System.currentTimeMillis() - t)
        )
        LifeCycleManager.instance.addListener(this)
    }

    /**
     * When the pool is enabled and returns a WebView, isPrerender is true; otherwise a new
     * AlveNixWebView is made and the flag is false. The WebView goes in at index 0 so the error
     * view added later at index 1 draws above it.
     */
    private fun createWebView() {
        Logger.d(TAG, "main thread? " + (Looper.myLooper() == Looper.getMainLooper()))
        var t = System.currentTimeMillis()
        monitor.reportWebViewCreateStart()
        val isPrerender: Boolean = if (WebViewPoolManager.isPoolEnabled()) {
            webView = WebViewPoolManager.obtainWebView(context)
            webView?.let {
                true
            } ?: run {
                webView = AlveNixWebView(context)
                false
            }
        } else {
            webView = AlveNixWebView(context)
            false
        }
        // Failing to set over-scroll is only logged; setup continues.
        try {
            webView?.overScrollMode = View.OVER_SCROLL_NEVER
        } catch (th: Throwable) {
            Logger.d(
                TAG,
                th.message,
                th
            )
        }
        // setWebContentsDebuggingEnabled is static and applies to every WebView in the process,
        // not only this one.
        if (AlveNixConfigManager.getInstance().isDebug()) {
            try {
                Logger.d("setWebContentsDebuggingEnabled")
                WebView.setWebContentsDebuggingEnabled(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        webView?.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webViewClient = AlveNixWebViewClient(context, this)
        webViewClient?.setPageMonitor(monitor)
        webView?.webViewClient = webViewClient!!
        rootView?.addView(
            webView, 0,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        Logger.d(
            TAG, "new webview cost " + (System
                .currentTimeMillis() - t)
        )
        monitor.onWebViewCreated(
            webView,
            isPrerender
        )
    }

    /**
     * Creates a fresh ServiceContainer for this page and hands it to the bridge helper. attach
     * later registers the page, activity, context and run state in it, onDetach removes them, and
     * destroy clears it. webView must already exist.
     */
    private fun bindJsBridge() {
        var t = System.currentTimeMillis()
        servicesContainer = ServiceContainer()
        jsBridgeHelper = LuckyCatJsBridgeHelper(
            context,
            webView!!,
            this,
            servicesContainer!!
        )
        Logger.d(
            TAG,
            "bind jsb 1 cost " + (System.currentTimeMillis() - t)
        )
        t = System.currentTimeMillis()
        jsBridgeHelper?.onWebViewCreated()
        Logger.d(
            TAG,
            "bind jsb 2 cost " + (System.currentTimeMillis() - t)
        )
    }

    private fun addLayoutListener() {
        var t = System.currentTimeMillis()
        webView?.viewTreeObserver
            ?.addOnGlobalLayoutListener(layoutListener)
        Logger.d(
            TAG, "others cost 3 " + (System.currentTimeMillis() -
                    t)
        )
    }

    /**
     * Does nothing without a host, or when computeVisibility returns null (not measured yet), or
     * when the value is unchanged. Example: visibility NONE, then onResume plus a layout pass with
     * the WebView on screen gives VISIBLE. The monitor hears onPageVisible; on a task page the
     * banner, screen ad and task report fire; JS receives from 4 to 1.
     */
    private fun updateVisibility() {
        if (host == null) {
            return
        }
        val newVisibility = computeVisibility()
        if (newVisibility != null && visibility != newVisibility) {
            if (newVisibility == VISIBILITY_VISIBLE) monitor.onPageVisible() else monitor.onPageInvisible()
            // This fires on every NONE-to-VISIBLE transition, not only the first, because onStop
            // drives visibility back to NONE. Repeats are limited only by bannerAllowed, the
            // banner child count and SigninFlags.
            if (visibility == VISIBILITY_NONE && newVisibility == VISIBILITY_VISIBLE
                && UrlUtils.isTaskPageUrl(url)
            ) {
                addBannerAd()
                // 显示插屏广告
                addScreenAd()
                TaskReporter.report(ReportSource.H5)
            }
            val data = JSONObject()
            data.put("page_visibility_from", visibility)
            data.put("page_visibility_to", newVisibility)
            getWebview()?.let {
                JsBridge.sendEvent(
                    "alvenixVisibilityChange",
                    data,
                    it,
                    object : IJsLoadUrlResult {
                        override fun loadUrlResult(status: Int, value: String) {
                            Logger.d(TAG, "alvenixVisibilityChange data:$data  status: $status" +
                                " value: $value")
                        }
                    })
            }
            // Assigned last, so the event payload and the NONE check above both see the previous
            // value.
            visibility = newVisibility
        }
    }

    /**
     * Returns null, meaning "leave visibility as it is", when there is no host or the WebView has
     * zero width or height. Returns NONE when there is no WebView. Otherwise: RESUMED maps to
     * VISIBLE if any part is on screen, else PARTIAL; PAUSED maps to BACKGROUND; MODE_NONE maps to
     * NONE.
     */
    private fun computeVisibility(): Int? {
        if (host == null) {
            return null
        }
        if (webView == null) {
            return VISIBILITY_NONE
        }
        if (getWebview()!!.width == 0 || getWebview()!!.height == 0) {
            return null
        }
        visibleRect.setEmpty()
        // isShown needs the view and all its ancestors VISIBLE and attached; getGlobalVisibleRect
        // returns false when no part of the view is on screen.
        val partialVisible = webView!!.isShown && webView!!.getGlobalVisibleRect(visibleRect)
        if (visibilityMode == MODE_RESUMED) {
            return if (partialVisible) VISIBILITY_VISIBLE else VISIBILITY_PARTIAL
        } else if (visibilityMode == MODE_PAUSED) {
            return VISIBILITY_BACKGROUND
        }
        return VISIBILITY_NONE
    }

    /**
     * Stacks the error view at index 1 over the WebView. Any previous helper is destroyed before
     * it is replaced, and the monitor is registered to receive error reports.
     */
    private fun createErrorView() {
        errorView = ErrorView(context)
        rootView!!.addView(
            errorView!!.getView(), 1,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .MATCH_PARENT
            )
        )
        loadingView?.onDestroy()
        loadingView = ErrorViewHelper(errorView!!, this)
        loadingView!!.setErrorListener(monitor)
    }

    /**
     * Skipped when a banner has already rendered during this attach or the container still has
     * children. On render the container is emptied and the ad is pinned to the bottom at full
     * width. A dislike empties the container but leaves bannerAllowed false, so no new banner
     * appears before onDetach.
     */
    private fun addBannerAd() {
        Logger.i(
            TAG,
            "addBannerAd start"
        )
        if (!bannerAllowed) {
            Logger.d(TAG, "addBannerAd show before")
            return
        }
        if (bannerContainer?.childCount!! > 0) {
            Logger.d(TAG, "addBannerAd showing")
            return
        }
        host?.activity?.let { activity ->
            val bannerAdCallback = object : NativeAdHolder {
                override fun onRenderSuccess(view: View) {
                    Logger.i(
                        TAG,
                        "addBannerAd success"
                    )
                    bannerContainer!!.removeAllViews()
                    val params = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.gravity = Gravity.BOTTOM
                    bannerContainer!!.addView(view, params)
                    bannerAllowed = false
                }

                override fun onFail(code: Int, msg: String) {
                    Logger.e(TAG, "addBannerAd fail$code $msg")
                }

                override fun onDislikeSelect() {
                    bannerContainer?.removeAllViews()
                }
            }
            val uri = Uri.parse(url)
            ScreenAdManager.showBanner(activity, bannerAdCallback, uri.path)
        } ?: Logger.w(
            TAG,
            "has not been attached, no activity context"
        )
    }

    override fun dismissLoading(reason: String?) {
        // A null or empty reason is reported as "unknown_reason"; loadingView must exist, so this
        // needs createErrorView to have run.
        loadingView!!.dismissLoading(reason?.takeIf { it.isNotEmpty() } ?: "unknown_reason")
    }

    override fun getWebview(): WebView? {
        return webView
    }

    /**
     * The reason is stored even when there is no WebView, for example after recoveryWebView, and
     * the call then returns early. Headers are a fresh copy of the common headers, registered with
     * the client for this URL. The load itself is started through loadingView.onLoadStart.
     */
    override fun loadUrl(loadReason: LoadReason) {
        this.mLoadReason = loadReason
        val t = System.currentTimeMillis()
        if (webView == null) {
            return
        }
        monitor.loadUrl(url)
        val headers = HashMap(AlveNixConfigManager.getInstance().getCommonHeaders())
        webViewClient?.setWebViewHeaders(webView, url, headers)
        Logger.d(
            TAG, "load reason " + loadReason.reason
                    + " ,load url : " + url
        )
        loadingView?.onLoadStart(
            webView,
            url,
            loadReason.reason
        )
        Logger.d(
            TAG,
            "loadurl cost " + (System.currentTimeMillis() - t)
        )
    }

    override fun onBackPressIntercept(): Boolean {
        // Intercepts back only when the page is ready and no error or loading overlay is showing.
        // In that case the page gets alvenixCloseWebviewListener and handles closing itself;
        // otherwise false leaves back handling to the host.
        if (null != webView && !errorView!!.isRetryShown() && !errorView!!.isLoading()
            && loadingView!!.isPageReady()
        ) {
            JsBridge.sendEvent(
                "alvenixCloseWebviewListener",
                JSONObject(),
                webView!!
            )
            return true
        }
        return false
    }

    /**
     * The monitor counts page-finished as a successful template load.
     */
    override fun onWebViewPageFinished(view: WebView, url: String) {
        loadingView?.onPageFinished(view, url)
        monitor.notifyTemplateLoadSuccess()
    }

    override fun onWebViewPageStarted(view: WebView, url: String) {
        loadingView?.onPageStarted(view, url)
        monitor.onPageStarted()
    }

    override fun onWebviewHtmlFinished(view: WebView) {
        loadingView?.onHtmlReady(view)
    }

    fun getStatus(): PageStatus {
        return status
    }

    /**
     * Destroys and drops the WebView and marks the page GONE. Later loadUrl calls return early and
     * computeVisibility yields NONE. The setup queue is not refilled, so the page cannot rebuild a
     * WebView on its own. The whole pool is cleared, not just this page's entry.
     */
    override fun recoveryWebView() {
        webView?.let {
            it.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            it.destroy()
            rootView?.removeView(it)
        }
        webView = null
        status = PageStatus.STATUS_GONE
        visibilityTimer.stop()
        WebViewPoolManager.clearPool()
    }

    override fun showErrorView(view: WebView, errorCode: Int) {
        status = PageStatus.STATUS_PAGE_ERROR
        loadingView?.showErrorView(view, errorCode)
    }

    /**
     * Both outcomes leave the status PAGE_READY. On failure the monitor gets an error-page report
     * with a fixed code. On success the host gets the fcp as its start time, and a resource
     * request is reported twice: at once, and again 1000 ms later on the main looper, each time
     * with the visibility computed then.
     */
    override fun updatePageState(isReady: Boolean, fcp: Long) {
        Logger.d(TAG, "pageReady")
        this.fcp = fcp
        loadingView?.onPageReady(isReady)
        if (isReady) {
            monitor.reportPageShowSuccess()
            // 记录fcp状态时间
            status = PageStatus.STATUS_PAGE_READY
            host?.let {
                it.setStartTime(fcp)
            }
        } else {
            monitor.onErrorPageShow(90100)
            status = PageStatus.STATUS_PAGE_READY
        }
        if (isReady) {
            monitor.reportResourceRequest(url, 0, computeVisibility() ?: VISIBILITY_NONE)
            Handler(Looper.getMainLooper()).postDelayed({
                monitor.reportResourceRequest(
                    url,
                    VISIBILITY_VISIBLE, computeVisibility() ?: VISIBILITY_NONE
                )
            }, 1000)
        }
    }

    /**
     * Progress of 100 or more dismisses the loading overlay even if no page-ready callback has
     * come.
     */
    override fun updateProgress(view: WebView, progress: Int) {
        monitor.onProgressChanged(
            this.webView,
            progress
        )
        if (progress >= 100) {
            loadingView?.dismissLoading("progress_finished")
        }
    }

    fun getFcp(): Long {
        return fcp
    }

    val isHostHasAttached: Boolean
        get() = host != null

    /**
     * Reloads only after every setup task has run; before that the queued loadUrl still covers the
     * load.
     */
    fun reloadIfIdle() {
        if (pendingTasks.isEmpty()) {
            loadUrl(mLoadReason)
        }
    }

    fun onPageShow() {
        Logger.d(TAG, "onPageVisible")
        jsBridgeHelper?.onResume()
    }

    fun onPageHide() {
        Logger.d(TAG, "onPageVisible")
        jsBridgeHelper?.onPause()
    }

    /**
     * Undoes attach. It removes the four service registrations and the layout listener, detaches
     * the root from the host container, clears host, re-allows the banner, removes all ad views
     * and tells the page with alvenixDetach. The WebView stays alive for a later attach.
     */
    fun onDetach() {
        servicesContainer?.apply {
            remove(Activity::class.java)
            remove(
                AlveNixRunState::class.java
            )
            remove(
                AlvenixBrowserPage::class.java
            )
            remove(Context::class.java)
        }
        webView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        (rootView?.parent as? ViewGroup)?.removeView(rootView)
        host = null
        bannerAllowed = true
        bannerContainer?.removeAllViews()
        adContainer?.removeAllViews()
        // Forgetting the view ids lets a later "show" for the same id load a new ad.
        adViews.clear()

        webView?.let {
            JsBridge.sendEvent("alvenixDetach", JSONObject(), it, object : IJsLoadUrlResult {
                override fun loadUrlResult(status: Int, value: String) {
                    Logger.d(TAG, "alvenixDetach status: $status value: $value")
                }
            })
        }
        // Assumes setup has run, since loadingView is dereferenced with !!.
        loadingView!!.dismissLoading("detached")
    }

    /**
     * Final teardown: the WebView is stopped, has JavaScript disabled, is cleared and destroyed,
     * then handed to WebViewCleaner. The overlay helper, visibility timer and lifecycle
     * registration are released as well.
     */
    fun destroy() {
        webView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        host = null
        servicesContainer?.clear()
        webView?.let {
            webView?.stopLoading()
            webView?.settings?.javaScriptEnabled = false
            webView?.clearHistory()
            webView?.clearView()
            webView?.removeAllViews()
            webView?.destroy()
            WebViewCleaner.recycle(it)
        }
        (rootView?.parent as? ViewGroup)?.removeView(rootView)
        loadingView?.onDestroy()
        visibilityTimer.stop()
        LifeCycleManager.instance.removeListener(this)
    }

    /**
     * Requires bindJsBridge to have run (jsBridgeHelper!!). Visibility is recomputed at once, so
     * it becomes BACKGROUND without waiting for a layout pass. Pausing a non-task page re-enables
     * the screen ad flag for the next task page that becomes visible.
     */
    fun onPause() {
        webView?.onPause()
        errorView?.onPause()
        jsBridgeHelper!!.onPause()
        visibilityMode = MODE_PAUSED
        updateVisibility()
        if (!UrlUtils.isTaskPageUrl(url)) {
            SigninFlags.enabled = true
        }
    }

    /**
     * Visibility is not recomputed here; the next global layout or timer tick turns it VISIBLE.
     */
    fun onResume() {
        try {
            webView?.onResume()
        } catch (th: Throwable) {
            Logger.d(
                TAG,
                th.message, th
            )
        }
        errorView?.onResume()
        jsBridgeHelper?.onResume()
        visibilityMode = MODE_RESUMED
    }

    /**
     * Periodic checks call updateVisibility through the weak callback; onStop, destroy and
     * recoveryWebView stop them.
     */
    fun startTimer() {
        visibilityTimer.start()
    }

    /**
     * Mode NONE plus an immediate recompute sets visibility to NONE (when a host is present and
     * the WebView is measured), which re-arms the NONE-to-VISIBLE ad logic.
     */
    fun onStop() {
        visibilityMode = MODE_NONE
        if (screenAdShowing) {
            resumePending = false
        }
        updateVisibility()
        visibilityTimer.stop()
    }

    /**
     * Both app-level events are forwarded to the page only while a WebView exists.
     */
    override fun onAppBackground() {
        webView?.let {
            JsBridge.sendEvent("alvenixAppBackground", JSONObject(),
                it, object : IJsLoadUrlResult {
                    override fun loadUrlResult(status: Int, value: String) {
                        Logger.d(TAG, "alvenixAppBackground status: $status value: $value")
                    }
                })
        }
    }

    override fun onAppForeground() {
        webView?.let {
            JsBridge.sendEvent("alvenixAppForeground", JSONObject(),
                it, object : IJsLoadUrlResult {
                    override fun loadUrlResult(status: Int, value: String) {
                        Logger.d(TAG, "alvenixAppForeground status: $status value: $value")
                    }
                })
        }

    }

    protected fun getCurrentWebView(): WebView? {
        return webView
    }

    /**
     * Runs every task still queued, synchronously and in order, then empties the queue; tasks
     * already taken by startLoad's idle handler are not repeated.
     */
    fun loadReasonAndRun(loadReason: LoadReason) {
        this.mLoadReason = loadReason
        for (runnable in pendingTasks) {
            runnable.run()
        }
        pendingTasks.clear()
    }

    /**
     * A bundle without "webview_bg_color" leaves colorStr null, which TextUtils.isEmpty skips; a
     * color that cannot be parsed is ignored. Text zoom is applied only when it parses to 1..100:
     * "80" gives 80, while "150" or "abc" change nothing.
     */
    private fun applyBundleSettings(arg: Bundle?) {
        val colorStr = if (arg != null) arg.getString("webview_bg_color") else "#ffffff"
        val textZoom = if (arg != null) arg.getString("webview_text_zoom") else ""

        if (!TextUtils.isEmpty(colorStr)) {
            try {
                webView?.setBackgroundColor(Color.parseColor(colorStr))
            } catch (th: Throwable) {
            }
        }
        if (!TextUtils.isEmpty(textZoom)) {
            try {
                val t = Integer.valueOf(textZoom!!)
                if (t > 0 && t <= 100) {
                    webView?.apply {
                        settings?.apply {
                            setTextZoom(t)
                        }
                    }
                }
            } catch (th: Throwable) {
            }
        }
    }

    /**
     * Called from attach after setup, so webView exists. Each attach installs a new chrome client.
     */
    protected fun applyBundle(bundle: Bundle) {
        val webviewUseTitle = bundle.getBoolean("bundle_user_webview_title", false)
        applyBundleSettings(bundle)
        setupChromeClient(webviewUseTitle)
    }

    /**
     * The bundle's title flag is passed to the chrome client's setDebug.
     */
    private fun setupChromeClient(useWebviewTitle: Boolean) {
        val weakChromeClient = AlveNixChromeClient(webView, this)
        webView?.setWebChromeClient(weakChromeClient)
        weakChromeClient.setDebug(useWebviewTitle)
    }

    /**
     * Handles the RenderObject actions "show" and "destroy". The listener is never called when
     * there is no host activity, when ad_rit is null or when no loader matches; any other action
     * is ignored. A debug setting "switch_app" set to true overwrites ad_rit before any check.
     */
    fun renderAd(
        renderObject: RenderObject,
        listener: RenderObject.RenderResultListener
    ) {
        val lcc = AlveNixConfigManager.getInstance()
        val config = lcc.getDebugSettings()
        val switchApp = config?.get("switch_app")
        if (switchApp == true) {
            renderObject.ad_rit = "AD_RIT_PLACEHOLDER"
        }
        val viewId = renderObject.view_id
        val action = renderObject.action
        host?.activity?.let { activity ->
            if (renderObject.ad_rit == null) {
                return
            }
            if (action == "show") {
                // At most one ad per view id; a repeated "show" is answered with result 4 and no
                // load.
                if (!adViews.containsKey(viewId)) {
                    val adLoader = AdLoaderFactory
                        .getLoader(renderObject.ad_rit) ?: let {
                        Logger.e(TAG, "ad_rit = null")
                        return
                    }
                    // Positional destructuring: the names follow the component order of bounds
                    // (top, width, x, y), and AdKey is built from the rit, width and top.
                    val (top, width, x, y) = renderObject.bounds
                    val corners = renderObject.corners
                    val key = AdKey(renderObject.ad_rit!!, width, top)

                    // Request data is the config's extra user data plus a fresh random request id
                    // and the device id, which overwrite any entries with the same keys.
                    val userData: MutableMap<String, String> = HashMap()
                    val uuid = UUID.randomUUID().toString()
                    val headers = lcc.getExtraUserData()
                    headers?.let { userData.putAll(it) }
                    userData.put("jf_req_id", uuid)
                    userData.put("media_did", lcc.getDeviceId())
                    // Reset per load, so a removal that arrived before an earlier ad showed does
                    // not drop this one.
                    skipAdView = false
                    // Read once before loading and reported with every result for this load.
                    val hitCache = adLoader.isReusable()
                    val start = SystemClock.elapsedRealtime()
                    adLoader.loadAd(
                        activity, key, userData, object : AuthListener {
                            override fun onShow(v: View) {
                                if (skipAdView) {
                                    skipAdView = false
                                    return
                                }
                                try {
                                    // The ad is wrapped in a layout sized to the requested width
                                    // and placed at x, y in adContainer, with the ad centred
                                    // inside it. Any failure while building it reports result 3
                                    // instead of 1.
                                    val adLayout = FrameLayout(context)
                                    val adParams =
                                        FrameLayout.LayoutParams(
                                            width.toInt(),
                                            FrameLayout.LayoutParams.WRAP_CONTENT
                                        )
                                    adLayout.x = x
                                    adLayout.y = y
                                    adLayout.layoutParams = adParams
                                    val drawable = context.getDrawable(
                                        R.drawable
                                            .alvenix_shape_web_render_view
                                    )?.mutate() as GradientDrawable
                                    // Corners are read in the order top-left, top-right,
                                    // bottom-right, bottom-left. cornerRadii takes an x and y
                                    // radius per corner, so each value appears twice; corners [8,
                                    // 8, 0, 0] round only the top edge by 8 px.
                                    val topLeft = corners[0].toFloat()
                                    val topRight = corners[1].toFloat()
                                    val bottomRight = corners[2].toFloat()
                                    val bottomLeft = corners[3].toFloat()
                                    val radii = floatArrayOf(
                                        topLeft,
                                        topLeft,
                                        topRight,
                                        topRight,
                                        bottomRight,
                                        bottomRight,
                                        bottomLeft,
                                        bottomLeft
                                    )
                                    // 5 dp of padding above and below, for example 15 px at
                                    // density 3.
                                    val verticalPadding =
                                        UIUtils.dip2Px(context, 5f).toInt()
                                    drawable.cornerRadii = radii //半径 左上右上右下左下

                                    adLayout.background = drawable
                                    adLayout.setPadding(0, verticalPadding, 0, verticalPadding)
                                    adLayout.addView(
                                        v, FrameLayout.LayoutParams(
                                            FrameLayout.LayoutParams.WRAP_CONTENT,
                                            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER
                                        )
                                    )
                                    adContainer!!.addView(adLayout)
                                    adViews.put(viewId, adLayout)
                                    listener.result(viewId, action, 1, hitCache)
                                } catch (e: Throwable) {
                                    listener.result(viewId, action, 3, hitCache)
                                }
                            }

                            // Load errors and auth failures both report result 2, with the code
                            // and a message that defaults to empty.
                            override fun onError(code: Int, msg: String?) {
                                listener.result(
                                    viewId,
                                    action,
                                    2,
                                    hitCache,
                                    code,
                                    msg ?: ""
                                )
                            }

                            override fun onAuthFailed(code: Int, msg: String?) {
                                listener.result(
                                    viewId,
                                    action,
                                    2,
                                    hitCache,
                                    code,
                                    msg ?: ""
                                )
                            }

                            // Duration is counted with elapsedRealtime from the start of the load,
                            // so wall-clock changes do not affect it.
                            override fun onDismiss() {
                                EventTracker.trackEvent(
                                    "express_ad_show",
                                    Pair("task_name", viewId),
                                    Pair(
                                        "duration",
                                        SystemClock.elapsedRealtime() - start
                                    ),
                                    Pair("rit", key.codeId),
                                    Pair("code", 0),
                                    Pair("hit_cache", if (hitCache) 1 else 0)
                                )
                            }

                            override fun onComplete() {
                                EventTracker.trackEvent("express_ad_click", Pair("task_name", viewId))
                            }

                            // Removes the ad under the action name "dislike" before tracking the
                            // close.
                            override fun onCancel() {
                                removeAdView(viewId, "dislike", listener)
                                EventTracker.trackEvent("express_ad_close", Pair("task_name", viewId))
                            }


                        }
                    )
                } else {
                    listener.result(viewId, action, 4, false)
                }
            } else if (action == "destroy") {
                removeAdView(viewId, action, listener)
            }
        }
    }

    /**
     * If the id has no view yet (its ad has not shown, or it was already removed), skipAdView is
     * set so the next onShow is dropped. Either way the caller gets result 1.
     */
    private fun removeAdView(viewId: String, action: String, listener: RenderObject.RenderResultListener) {
        if (adViews.containsKey(viewId)) {
            adContainer!!.removeView(adViews[viewId])
            adViews.remove(viewId)
        } else {
            skipAdView = true
            Logger.d(
                TAG, "Reward dialog already dismiss, skip add ad view."
            )
        }
        listener.result(viewId, action, 1, false)
    }


    /**
     * Never intercepts closing.
     */
    override fun interceptClose(): Boolean {
        return false
    }

    /**
     * The visibility values are also sent to the page as page_visibility_from and
     * page_visibility_to.
     */
    companion object {
        private const val VISIBILITY_UNKNOWN = 0
        private const val VISIBILITY_VISIBLE = 1
        private const val VISIBILITY_PARTIAL = 2
        private const val VISIBILITY_BACKGROUND = 3
        private const val VISIBILITY_NONE = 4
        protected const val MODE_RESUMED = 1
        protected const val MODE_PAUSED = 2
        private const val MODE_NONE = 3
        const val TAG = "AlvenixBrowserPage"
    }

    protected fun getRootView(): ViewGroup? {
        return rootView
    }

    protected fun setRootView(rootView: ViewGroup?) {
        this.rootView = rootView
    }

    protected fun setWebView(webView: WebView?) {
        this.webView = webView
    }

    fun setFcp(fcp: Long) {
        this.fcp = fcp
    }

    /**
     * For PRE_LOAD the URL gains is_prerender=1 before any queued step reads it. The idle handler
     * runs one task per idle pass of the calling thread's queue and stays registered while it
     * returns true. Once the queue is empty, including after attach ran it, it returns false and
     * is removed.
     */
    fun startLoad(loadReason: LoadReason) {
        if (loadReason == LoadReason.PRE_LOAD) {
            val queryP = LinkedHashMap<String, String>().apply {
                put("is_prerender", "1")
            }
            url = UrlUtils.appendParams(url, queryP)
        }
        this.mLoadReason = loadReason
        Looper.myQueue().addIdleHandler(MessageQueue.IdleHandler {
            pendingTasks.poll()?.run()
            pendingTasks.size != 0
        })
    }

    /**
     * Runs any unfinished setup first, so the root view, WebView and services exist. The monitor's
     * page URL is replaced by the host's when the host has one. The root is added at index 0 of
     * the host container, which throws if it still has a parent, so a second attach needs an
     * onDetach in between.
     */
    fun attach(host: PageHost) {
        if (pendingTasks.isNotEmpty()) {
            Logger.d(
                TAG,
                "attach but not inited, init first"
            )
            pendingTasks.forEach {
                it.run()
            }
            pendingTasks.clear()
        }
        host.pageUrl?.let { monitor.pageInfo.url = it }
        val arg = host.arguments
        if (arg != null) {
            applyBundle(arg)
        }
        this.host = host
        // Registration happens only if bindJsBridge ran. The activity is registered under both the
        // Activity and Context keys, and the run state only when the host implements
        // AlveNixRunState.
        servicesContainer?.apply {
            register(AlvenixBrowserPage::class.java, this@AlvenixBrowserPage)
            host.activity?.let {
                register(Activity::class.java, it)
                register(Context::class.java, it)
            }
            (host as? AlveNixRunState)?.let {
                register(AlveNixRunState::class.java, it)
            }
        }
        // Removing before adding keeps exactly one registration across repeated attaches.
        webView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        webView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        host.container?.addView(
            rootView, 0,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .MATCH_PARENT
            )
        )
        // Attaching a task page clears the screen ad flag, so addScreenAd skips until a non-task
        // page is paused.
        if (UrlUtils.isTaskPageUrl(url)) {
            SigninFlags.enabled = false
        }
        webView?.let {
            JsBridge.sendEvent("alvenixAttach", JSONObject(), it, object : IJsLoadUrlResult {
                override fun loadUrlResult(status: Int, value: String) {
                    Logger.d(TAG, "alvenixAttach status: $status value: $value")
                }
            })
        }
    }

}
