/*
 * Fetches a popup message, waits its delay on the main looper, then shows it as a panel at the top
 * of an activity and removes it after its duration. start() routes the fetch result either to an
 * early onEnd or to scheduleLocalPush, which rechecks the activity, the HostFragment open count
 * and the host intercept before adding the view. Each outcome is tracked through PushEventTracker
 * just before the matching callback call. The display flags are locals shared by the view listener
 * and the countdown runnable, and both run on the main thread.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.WindowManager
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel
import com.bytedance.ug.sdk.luckycat.api.push.AbsPushCallback
import com.bytedance.ug.sdk.luckycat.api.push.DismissType
import com.bytedance.ug.sdk.luckycat.api.push.EndStatus
import com.bytedance.ug.sdk.luckycat.api.push.PushModel
import com.bytedance.ug.sdk.luckycat.utils.UrlUtils
import java.lang.ref.WeakReference

/**
 * 本地推送功能控制类
 * [devMode] 为 true 时表示开发调试模式，为 false 时表示初始化自动推送模式
 */
class LocalPushController(
    val activityRef: WeakReference<Activity>?,
    val devMode: Boolean,
    val callback: AbsPushCallback
) {

    /**
     * Main-looper handler, so the delayed display, the countdown and the visibility probe all run
     * on the UI thread, the same thread that touches the display flags.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Fetches under the key for the mode. A null payload ends with PUSH_EMPTY, and a failure
     * records the server code and then ends with PUSH_API_ERROR, so only non-null data reaches
     * scheduleLocalPush.
     */
    fun start() {
        val reason = if (devMode) PushEventTracker.REASON_DEV else PushEventTracker.REASON_INIT
        PushEventTracker.trackApiStart(reason)
        MessageApi.fetchPopups(if (devMode) "custom_push" else "init_push", object : MessageApi.Callback<PopupInfo> {
            override fun onSuccess(data: PopupInfo?) {
                PushEventTracker.trackApiFinish(reason, 0, data != null)
                if (data != null) {
                    scheduleLocalPush(data)
                } else {
                    // 无推送数据
                    PushEventTracker.trackEnd(reason, EndStatus.PUSH_EMPTY)
                    callback.onEnd(EndStatus.PUSH_EMPTY)
                }
            }

            override fun onError(code: Int, msg: String) {
                PushEventTracker.trackApiFinish(reason, code, false)
                PushEventTracker.trackEnd(reason, EndStatus.PUSH_API_ERROR)
                callback.onEnd(EndStatus.PUSH_API_ERROR)
            }
        })
    }

    /**
     * All display work waits data.delay seconds (for example, delay 3 posts after 3000 ms), so the
     * checks below see the activity state at that later moment.
     */
    private fun scheduleLocalPush(data: PopupInfo) {
        val reason = if (devMode) PushEventTracker.REASON_DEV else PushEventTracker.REASON_INIT
        // 延迟展示
        handler.postDelayed(Runnable {
            // 检查是否存在可用的顶部 Activity
            if (LifeCycleManager.getInstance().getCurrentActivity() == null) {
                // The weak reference is consulted only when no current activity is tracked. A null
                // activityRef, which the init path passes, then ends with PUSH_NO_TOP_ACTIVITY.
                val activity = activityRef?.get()
                if (activity == null || activity.isDestroyed || activity.isFinishing) {
                    PushEventTracker.trackEnd(reason, EndStatus.PUSH_NO_TOP_ACTIVITY)
                    callback.onEnd(EndStatus.PUSH_NO_TOP_ACTIVITY)
                    return@Runnable
                }
            }
            // 检查是否在 alvenix 中
            if (HostFragment.getOpenCount() > 0) {
                PushEventTracker.trackEnd(reason, EndStatus.PUSH_ALREADY_IN_ALVENIX)
                callback.onEnd(EndStatus.PUSH_ALREADY_IN_ALVENIX)
                return@Runnable
            }
            // 检查业务方拦截
            val intercept = callback.onIntercept(PushModel(data.type, data.title, data.content))
            // Returning true from onIntercept ends with PUSH_INTERCEPTED before any view is built.
            if (intercept) {
                PushEventTracker.trackEnd(reason, EndStatus.PUSH_INTERCEPTED)
                callback.onEnd(EndStatus.PUSH_INTERCEPTED)
                return@Runnable
            }
            // 展示本地推送小窗
            var isPopupShowing = false
            var hasPendingDismiss = false
            var isEnded = false
            // Prefers the passed activity if it is still alive, otherwise the tracked current one.
            // The check above left at least one of them available, which the !! relies on.
            val topActivity = activityRef?.get()?.takeIf { !it.isDestroyed && !it.isFinishing } ?: LifeCycleManager.getInstance().getCurrentActivity()!!
            val view = LocalPushView(topActivity)
            // 设置数据
            view.setTitle(data.title)
            view.setContent(data.content)
            view.setSchema(
                UrlUtils.toSchema(
                    SchemaModel.Builder()
                        .setUrl(data.url)
                        .setHideBar(true)
                        .setHideStatusBar(true)
                        .setNeedEncode(false)
                        .build(),
                    AlveNixConfigManager.getInstance().getPageBaseUrl(),
                    AlveNixConfigManager.getInstance().getTaskTabUrl()
                )
            )
            view.setBtn(data.btn)
            // 设置图标：有图标地址时加载网络图片，否则使用本地图标
            val fallbackIcon = when (data.type) {
                "withdrawPush" -> topActivity.getDrawable(R.drawable.alvenix_push_icon_withdraw)!!
                "signinPush" -> topActivity.getDrawable(R.drawable.alvenix_push_icon_sign_in)!!
                "coinPush" -> topActivity.getDrawable(R.drawable.alvenix_push_icon_coin)!!
                "redpackPush" -> topActivity.getDrawable(R.drawable.alvenix_push_icon_redpack)!!
                "task" -> topActivity.getDrawable(R.drawable.alvenix_push_icon_notifaction)!!
                else -> topActivity.getDrawable(R.drawable.alvenix_push_icon_notifaction)!!
            }
            if (!data.icon.isNullOrBlank()) {
                view.loadIcon(data.icon, fallbackIcon)
            } else {
                view.setIcon(fallbackIcon)
            }
            view.setViewListener(object : LocalPushView.ViewListener {
                override fun onClick() {
                    // Reports the click, then dismiss CLICK, then the end. No view.dismiss() is
                    // called here; the later countdown sees isEnded and only removes the view,
                    // without reporting again.
                    isEnded = true
                    PushEventTracker.trackPushClicked(reason, data)
                    callback.onClick()
                    PushEventTracker.trackDismiss(reason, DismissType.CLICK)
                    callback.onDismiss(DismissType.CLICK)
                    PushEventTracker.trackEnd(reason, EndStatus.PUSH_DISMISS_CLICK)
                    callback.onEnd(EndStatus.PUSH_DISMISS_CLICK)
                }

                override fun onShow() {
                    isPopupShowing = true
                }

                override fun onDismiss(userDismiss: Boolean) {
                    isPopupShowing = false
                    // A user dismissal ends the push at once. A non-user dismissal finishes it
                    // only if the countdown already expired while isPopupShowing was true;
                    // otherwise it just clears that flag.
                    if (userDismiss) {
                        isEnded = true
                        view.dismiss()
                        PushEventTracker.trackDismiss(reason, DismissType.CANCEL)
                        callback.onDismiss(DismissType.CANCEL)
                        PushEventTracker.trackEnd(reason, EndStatus.PUSH_DISMISS_USER_CANCEL)
                        callback.onEnd(EndStatus.PUSH_DISMISS_USER_CANCEL)
                        hasPendingDismiss = false
                    } else if (hasPendingDismiss) {
                        hasPendingDismiss = false
                        view.dismiss()
                        PushEventTracker.trackDismiss(reason, DismissType.NORMAL)
                        callback.onDismiss(DismissType.NORMAL)
                        PushEventTracker.trackEnd(reason, EndStatus.PUSH_DISMISS_NORMAL)
                        callback.onEnd(EndStatus.PUSH_DISMISS_NORMAL)
                    }
                }
            })
            // 创建小窗
            val manager = topActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val params = WindowManager.LayoutParams()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            // FLAG_NOT_FOCUSABLE keeps key focus on the activity beneath. The panel spans the full
            // width, wraps its height and sits at the top.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            params.format = PixelFormat.TRANSLUCENT
            params.gravity = Gravity.TOP
            params.windowAnimations = R.style.LocalPushAnimation
            manager.addView(view, params)
            // The show is reported and the type is marked read as soon as the view is added.
            PushEventTracker.trackPushShow(reason, data)
            callback.onShow(PushModel(data.type, data.title, data.content))
            subscribePush(topActivity, data)
            // 进入倒计时
            handler.postDelayed(Runnable {
                if (isEnded) {
                    view.dismiss()
                } else if (isPopupShowing) {
                    hasPendingDismiss = true
                } else {
                    view.dismiss()
                    PushEventTracker.trackDismiss(reason, DismissType.NORMAL)
                    callback.onDismiss(DismissType.NORMAL)
                    PushEventTracker.trackEnd(reason, EndStatus.PUSH_DISMISS_NORMAL)
                    callback.onEnd(EndStatus.PUSH_DISMISS_NORMAL)
                }
            }, data.duration * 1000L)

            // After 200 ms, records whether the view is shown and at least partly on screen; the
            // result is only tracked.
            handler.postDelayed(Runnable {
                val visible = view.isShown && view.getGlobalVisibleRect(Rect())
                PushEventTracker.trackVisibility(reason, visible)
            }, 200L)
        }, data.delay * 1000L)
    }

    /**
     * topActivity is unused. The popup type is marked read, and the reply is ignored by a callback
     * whose methods do nothing.
     */
    private fun subscribePush(topActivity: Context, data: PopupInfo) {
        MessageApi.markRead(data.type, NoopPushCallback())
    }

    private class NoopPushCallback : MessageApi.Callback<Any> {
        override fun onSuccess(value: Any?) {}
        override fun onError(code: Int, msg: String) {}
    }

}
