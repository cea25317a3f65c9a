/*
 * Keeps every wallet pendant view it creates in one shared list of weak references, so a view that
 * has been garbage collected is skipped when the list is read. A pendant is only built once
 * WalletManager.refreshReward answers. PendantCallback then wraps a new view in
 * WalletPendantViewImpl and hands it to the caller, and destroy takes it out of the list. Reward
 * changes reach every live pendant through refreshPendantViews. showWithdrawOverlay animates from
 * an entry view to the single visible pendant in a window overlay. When that cannot start, it
 * refreshes the pendants and runs the caller's action at once.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.bytedance.ug.sdk.luckycat.api.callback.CurrentRewardData
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardOneTimeCallback
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IPendantViewCreatedCallback
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IWalletPendantView
import com.bytedance.ug.sdk.luckycat.utils.ContextUtils
import com.bytedance.ug.sdk.luckycat.utils.Logger
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * The constructor is private, so companion.instance is the only instance; the view list and
 * handler sit in the companion and are shared by all the nested classes.
 */
class WalletPendantManager private constructor() {
    /**
     * Only WalletPendantViewImpl calls this; the view gets its first reward with both flags false
     * before it is registered for later pushes.
     */
    private fun createPendantView(context: Context, data: CurrentRewardData): WalletPendantView {
        val view = WalletPendantView(context)
        view.updateReward(data, false, false)
        pendingViews.add(WeakReference(view))
        return view
    }

    /**
     * The caller's callback is never given a view directly here; PendantCallback builds and
     * delivers it after the refresh succeeds or fails.
     */
    fun createWalletPendant(callback: IPendantViewCreatedCallback<IWalletPendantView>) {
        val cb = PendantCallback(callback)
        WalletManager.refreshReward(true, cb)
    }

    fun refreshPendantViews(currentRewardData: CurrentRewardData) {
        // Live views are copied to a separate list before updating, so updateReward never runs
        // while pendingViews is being walked; cleared references are skipped but stay in the list.
        val byViews = mutableListOf<WalletPendantView>()
        pendingViews.forEach {
            it.get()?.apply {
                byViews.add(this)
            }
        }

        for (view in byViews) {
            view.updateReward(currentRewardData, true, true)
        }
    }
    
    /**
     * Matches by identity (===), so every entry pointing at this exact view is removed, duplicates
     * included; an unregistered view changes nothing.
     */
    fun removePendantView(view: WalletPendantView) {
        // find the references that point to this view
        val matches = ArrayList<WeakReference<WalletPendantView>>()
        
        val list = pendingViews
        
        for (index in list.indices) {
            if (pendingViews[index].get() === view) {
                matches.add(pendingViews[index])
            }
        }
        
        // Removal happens only after the scan, so the index loop above never sees the list shrink
        // under it.
        val iterator = matches.iterator()
        
        while (iterator.hasNext()) {
            val obj = iterator.next()
            pendingViews.remove(obj)
        }
    }

    /**
     * The caller's action runs exactly once on each path here: either from the dismiss action
     * after a started animation, or from the fallback at the end.
     */
    fun showWithdrawOverlay(currentRewardData: CurrentRewardData, entryView: View, callback: ActionCallback) {
        val walletPendantView = findVisiblePendantView()
        var started = false

        // The loop body runs at most once; every break jumps to the immediate refresh-and-execute
        // fallback below.
        while (true) {
            if (walletPendantView == null) {
                break
            }

            val activity = ContextUtils.getActivity(entryView.context)
            val windowManager: WindowManager
            if (activity != null) {
                windowManager = activity.windowManager
            } else {
                Logger.d("entryview not activity context")
                break
            }

            // The overlay is attached to the activity's own window, and from here on only
            // OverlayDismissAction removes it.
            var overlay = WalletPendantBulletView(activity)
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.height = -1
            layoutParams.width = -1
            layoutParams.flags = 8
            layoutParams.format = -3


            windowManager.addView(overlay, layoutParams)

            val dismissAction = OverlayDismissAction(
                windowManager,
                overlay,
                walletPendantView,
                entryView,
                callback,
                currentRewardData
            )
            // When the animation starts, all pendants get the new reward 600 ms later on the main
            // thread, and the return skips the fallback so callback.execute is left to the dismiss
            // action.
            started = overlay.startAnimation(entryView, walletPendantView, dismissAction)
            if (started) {
                mainHandler.postDelayed(
                    RewardRefreshRunnable(
                        walletPendantView,
                        entryView,
                        callback,
                        currentRewardData
                    )
                , 600)
                return
            }
            break
        }

        // Reached when there is not exactly one visible pendant, the entry view has no activity,
        // or the animation did not start.
        this.refreshPendantViews(currentRewardData)
        callback.execute()
    }

    // Returns the single visible pendant view, or null when none or several are visible.
    private fun findVisiblePendantView(): WalletPendantView? {
        // A single Rect is cleared and reused for each view; a view counts only if isShown is true
        // and some of it lies on screen. Example: two pendants visible at once give a list of size
        // 2, so null is returned and showWithdrawOverlay falls back.
        val outRect = Rect()
        val byViews = mutableListOf<WalletPendantView>()
        pendingViews.forEach {
            it.get()?.apply {
                byViews.add(this)
            }
        }

        val list = mutableListOf<WalletPendantView>()

        for (view in byViews) {
            var isVisible = false
            outRect.setEmpty()
            if (view.isShown && view.getGlobalVisibleRect(outRect)) {
                isVisible = true
            }
            if (isVisible) {
                list.add(view)
            }
        }

        if (list.size == 1) {
            return list[0]
        } else {
            return null
        }
    }

    companion object {
        val instance = WalletPendantManager()

        /**
         * Weak references keep this list from holding pendants alive; readers call get() and skip
         * any that return null.
         */
        private val pendingViews = ArrayList<WeakReference<WalletPendantView>>()
        /**
         * Bound to the main looper, so the delayed reward refresh runs on the UI thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

    }

    /**
     * The caller always receives a pendant: on failure it is built from
     * WalletManager.currentReward, or from a CurrentRewardData of four zeros when that is null.
     */
    class PendantCallback(private val callback: IPendantViewCreatedCallback<IWalletPendantView>) :
        IGetRewardOneTimeCallback {
                        override fun onFailed(errorCode: Int, errMsg: String?) {
            notifyPendantCreated(
                WalletManager.currentReward ?: CurrentRewardData(
                    0,
                    0,
                    0,
                    0
                )
            )
        }

        override fun onSuccess(currentRewardData: CurrentRewardData) {
            notifyPendantCreated(currentRewardData)
        }
                private fun notifyPendantCreated(currentRewardData: CurrentRewardData) {

            callback.onSuccess(
                WalletPendantViewImpl(
                    currentRewardData
                )
            )
        }

        /**
         * Constructing this creates and registers the view with the context from
         * AlveNixConfigManager, not an activity, and then attaches the first-show report.
         */
        class WalletPendantViewImpl(data: CurrentRewardData) : IWalletPendantView {
            private val pendantView: WalletPendantView = WalletPendantManager.instance.createPendantView(
                AlveNixConfigManager.getInstance().context,
                data
            )

            init {
                // Hands the stateless ReportWidgetShownAction singleton to PendantHelper's
                // onViewFirstShow extension, which decides when to invoke it.
                with(PendantHelper) { pendantView.onViewFirstShow(ReportWidgetShownAction.instance) }
            }

            /**
             * This only unregisters the view from pushed updates; the view itself is not detached
             * from any parent here.
             */
            override fun destroy() {
                WalletPendantManager.instance.removePendantView(pendantView)
            }
            /**
             * invoke reports the "withdraw_widget_show" event with an empty JSON object.
             */
            class ReportWidgetShownAction private constructor() : () -> Unit {
                override fun invoke() {
                    instance.reportWidgetShown()
                }
                private fun reportWidgetShown() {
                    val parameter = JSONObject()
                    AlveNixConfigManager.getInstance()
                        .reportAppLogEvent("withdraw_widget_show", parameter)
                }

                companion object {
                    val instance = ReportWidgetShownAction()
                }
            }

            override fun getView(): View {
                return pendantView
            }

            /**
             * A refresh updates only this pendant, not the others in the list.
             */
            override fun refresh() {
                WalletManager.refreshReward(true, RewardRefreshCallback(this))
            }
            class RewardRefreshCallback(private val impl: WalletPendantViewImpl) :
                IGetRewardOneTimeCallback {
                                /**
                                 * Failures are ignored, so the pendant keeps showing its previous
                                 * reward.
                                 */
                                override fun onFailed(errorCode: Int, errMsg: String?) {
                }

                override fun onSuccess(currentRewardData: CurrentRewardData?) {
                    if (currentRewardData != null) {
                        impl.pendantView.updateReward(
                            currentRewardData,
                            true,
                            true
                        )
                    }
                }
            }

        }
    }

    /**
     * data, view and entryView are held but only windowManager, overlay and callback are used when
     * invoked.
     */
    class OverlayDismissAction(
        private val windowManager: WindowManager,
        private val overlay: WalletPendantBulletView,
        private val view: WalletPendantView,
        private val entryView: View,
        private val callback: ActionCallback,
        private val data: CurrentRewardData
    ) : () -> Unit {
        /**
         * Any error from removeView is swallowed so that callback.execute still runs.
         */
        override fun invoke() {
            try {
                windowManager.removeView(overlay)
            } catch (e: Throwable) {
            }
            callback.execute()
        }
    }

    class RewardRefreshRunnable(
        private val view: WalletPendantView,
        private val entryView: View,
        private val callback: ActionCallback,
        private val data: CurrentRewardData
    ) : Runnable {
            /**
             * Updates every live pendant, not only the animated one, and passes false as the last
             * flag where refreshPendantViews passes true.
             */
            override fun run() {
            val byViews = mutableListOf<WalletPendantView>()
            pendingViews.forEach {
                it.get()?.apply {
                    byViews.add(
                        this
                    )
                }
            }
            for (books in byViews) {
                books.updateReward(
                    data,
                    true,
                    false
                )
            }
        }
    }

}
