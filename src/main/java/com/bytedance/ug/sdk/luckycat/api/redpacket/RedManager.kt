/*
 * Runs at most one red packet flow at a time and relays its dialog events. A flow starts through
 * tryShowRedPacket or tryShowRedpacketByJs. The first is an app call, or the auto-show from init.
 * The second comes from H5. Both paths record the start, claim the flow with checkDuplicated, and
 * store the caller's callback and a RedPacketListener for the source. Each then fetches a
 * RedPacketModel, from the popup list or from the detail API. showDialog shows it as a dialog
 * inside the activity or as a separate activity. Dialog events come back through this object's
 * IRedCallback methods, which track them and pass them on. onEnd closes the flow and frees it for
 * the next one.
 */
package com.bytedance.ug.sdk.luckycat.api.redpacket

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bytedance.ug.sdk.luckycat.impl.red.view.RedPacketDialogActivity
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.tt.ug.alvenix.game.BigRedPacketDialog
import com.tt.ug.alvenix.game.InvokeSource
import com.tt.ug.le.game.AlveNixConfigManager
import com.tt.ug.alvenix.game.ProcessUtils
import com.tt.ug.alvenix.game.RedDetailApi
import com.tt.ug.alvenix.game.RedDetailCallback
import com.tt.ug.alvenix.game.RedPacketListener
import com.tt.ug.alvenix.game.RedPacketModel
import com.tt.ug.alvenix.game.RedPopupApi
import com.tt.ug.alvenix.game.RedResultCallback
import com.tt.ug.alvenix.game.RewardTracker

object RedManager : IRedCallback {
    private const val SP_NAME = "pangrowth_reward"
    private const val SP_KEY_SHOULD_SHOW = "should_try_show_red"

    val TAG = "RedManager"
    private var mAutoShow = false
    private var mShouldTryShowRed = true
    private var mHadShownRed = false
    /**
     * Callback of the flow in progress. It is set only after a flow is claimed and cleared by
     * onEnd, so events that arrive outside a flow reach no one.
     */
    private var mRedCallback: IRedCallback? = null
    private var mShowThoughNoLogin: Boolean = false

    //JS 端调用
    var isFromH5: Boolean = false
    /**
     * Listener built for the invoke source of the current flow; the popup request hands it the
     * model. onEnd does not clear it, so it keeps the last flow's listener until the next flow
     * replaces it.
     */
    var mRedPacketEvent: RedPacketListener? = null

    /**
     * Bound to the main looper, so the delayed auto-show in init runs on the main thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    fun init() {
        val context = AlveNixConfigManager.getInstance()
        val redPacketConfig = context.redPacketConfig
        val autoShowRedPacket = redPacketConfig?.autoShowRedPacket()
        // Stays false when the red packet config or its setting is null.
        mAutoShow = autoShowRedPacket ?: false
        val sp = context.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        // Defaults to true when the preference has never been written.
        mShouldTryShowRed = sp?.getBoolean(SP_KEY_SHOULD_SHOW, true) ?: true
        Logger.d(TAG, "init autoShow = $mAutoShow, shouldShow = $mShouldTryShowRed")
        if (mAutoShow) {
            // After a 200 ms delay, starts a flow with the config's own context, marked as coming
            // from init, and passes redPacketConfig as the callback.
            mHandler.postDelayed({
                tryShowRedPacket(
                    AlveNixConfigManager.getInstance().context,
                    AlveNixConfigManager.getInstance().redPacketConfig,
                    fromInit = true
                )
            }, 200)
        }
    }

    override fun onClick(type: DialogType, action: String) {
        when (type) {
            // Only clicks on the done dialog are tracked, but every type is still forwarded.
            DialogType.RED_DONE -> {
                RewardTracker.trackDialogClick(action)
            }

            else -> {}
        }
        mRedCallback?.onClick(type, action)
    }

    override fun onCloseClick(type: DialogType) {
        when (type) {
            DialogType.RED_PACKET -> {
                RewardTracker.trackCloseRedPacket()
            }

            DialogType.RED_DONE -> {
                RewardTracker.trackCloseRedDone()
            }

            DialogType.WITHDRAW -> {
                RewardTracker.trackCloseWithdraw()
            }

            else -> {}
        }
        mRedCallback?.onCloseClick(type)
    }

    override fun onDismiss(type: DialogType) {
        mRedCallback?.onDismiss(type)
    }

    /**
     * The callback is told first and only then cleared. This is the only place that resets
     * mHadShownRed. Every path that starts a flow must therefore reach onEnd, or each later
     * attempt gets STATUS_SHOWING.
     */
    override fun onEnd(status: EndStatus) {
        mRedCallback?.onEnd(status)
        RewardTracker.trackEnd(status)
        mHadShownRed = false
        isFromH5 = false
        mRedCallback = null
    }

    override fun onOpenClick() {
        RewardTracker.trackOpenClick()
        mRedCallback?.onOpenClick()
    }

    override fun onShow(type: DialogType) {
        when (type) {
            DialogType.RED_PACKET -> {
                RewardTracker.trackShowRedPacket()
            }

            DialogType.RED_DONE -> {
                RewardTracker.trackShowRedDone()
            }

            DialogType.WITHDRAW -> {
                RewardTracker.trackShowWithdraw()
            }

            else -> {}
        }
        mRedCallback?.onShow(type)
    }

    /**
     * Returns true when a flow is already running; the new caller's callback then receives
     * STATUS_SHOWING. Otherwise it claims the flow and returns false.
     */
    private fun checkDuplicated(callback: IRedCallback?): Boolean {
        Logger.d(TAG, "tryShowRed")
        return if (mHadShownRed) {
            Logger.d(TAG, "had shown, skip")
            callback?.onEnd(EndStatus.STATUS_SHOWING)
            true
        } else {
            mHadShownRed = true
            false
        }
    }

    /**
     * @param context App调用时传递，内部不做保存
     */
    fun tryShowRedPacket(
        context: Context?,
        callback: IRedCallback?,
        fromInit: Boolean = false
    ) {
        Logger.d(TAG, "tryShowRedPacket")
        val alveNixContext = AlveNixConfigManager.getInstance()
        // Outside the main process, the caller gets STATUS_PROCESS and nothing is tracked or
        // claimed.
        if (!ProcessUtils.MainProcessChecker.isMainProcess(alveNixContext.context)) {
            Logger.d(TAG, "not main process")
            callback?.onEnd(EndStatus.STATUS_PROCESS)
            return
        }
        val invokeSource = if (fromInit) {
            InvokeSource.SDK_INIT
        } else {
            InvokeSource.DEV_API
        }
        val listener = RedPacketListener(invokeSource)
        // The start is tracked before the duplicate check, so rejected attempts are counted too.
        RewardTracker.trackStart(invokeSource.name)
        if (checkDuplicated(callback)) return
        // Only the caller that won the claim replaces the stored callback.
        mRedCallback = callback
        isFromH5 = false
        mRedPacketEvent = listener
        tryShowRed(context)
    }

    private fun tryShowRed(context: Context?) {
        doRequest(context)
    }

    /**
     * H5开红包
     */
    fun tryShowRedpacketByJs(
        context: Context?,
        readKey: String,
        callback: IRedCallback?,
    ) {
        Logger.d(TAG, "tryShowRedpacketByJs")
        // Unlike the app path, this path has no main-process check and does not request the popup
        // list; it goes through the detail API instead.
        val invokeSource = InvokeSource.JSB_FORCE
        val listener = RedPacketListener(invokeSource)
        RewardTracker.trackStart(invokeSource.name)
        if (checkDuplicated(callback)) return
        mRedCallback = callback
        isFromH5 = true
        mRedPacketEvent = listener
        showDialog(context, readKey)
    }

    private fun doRequest(context: Context?) {
        Logger.d(TAG, "requestPopup")
        val param = LinkedHashMap<String, String>()
        if (isFromH5) {
            param["pangrowth_alvenix_source"] = "1"
        }
        RedPopupApi.requestPopupList(param, object : RedResultCallback {
            override fun onResult(model: RedPacketModel) {
                Logger.d(TAG, "requestPopup result, $model")
                mRedPacketEvent?.onRedPacketModel(model)
                RewardTracker.trackRequest()
                showDialog(context, model)
            }
        })
    }

    private fun showDialog(context: Context?, model: RedPacketModel) {
        // A non-zero code or a false canShow ends the flow with STATUS_NOT_SHOW, which also frees
        // it for the next attempt.
        if (model.code != 0) {
            onEnd(EndStatus.STATUS_NOT_SHOW)
            return
        }
        if (!model.canShow) {
            Logger.d(TAG, "server shown before")
            onEnd(EndStatus.STATUS_NOT_SHOW)
            return
        }
        Logger.d(TAG, "show dialog")
        // 弹窗模式下需要可用的 Activity，否则退回到独立 Activity 展示
        if (AlveNixConfigManager.getInstance().isRedPackageDialogMode && context is Activity && !context.isDestroyed && !context.isFinishing) {
            val redPacketDialog = BigRedPacketDialog(context, model)
            redPacketDialog.show()
            Logger.d(TAG, "show RedPacketDialog.")
        } else {
            // This branch starts the activity from the config's context and does not use the
            // passed context at all.
            RedPacketDialogActivity.show(
                AlveNixConfigManager.getInstance().context,
                model,
            )
            Logger.d(TAG, "show RedPacketDialogActivity.")
        }
    }

    private fun showDialog(context: Context?, readKey: String) {
        Logger.d(TAG, "request detail first")
        RedDetailApi.fetchRedDetail(object : RedDetailCallback {
            override fun onFail(code: Int, msg: String) {
                Logger.d(TAG, "request detail fail $code, $msg")
                onEnd(EndStatus.STATUS_NOT_SHOW)
            }

            override fun onSuccess(model: RedPacketModel) {
                Logger.d(TAG, "request detail success $model")
                // canShow is forced to true so the check in showDialog always passes on the H5
                // path, and readKey is attached to the copy. A failed detail request ends the flow
                // with STATUS_NOT_SHOW instead.
                showDialog(context, model.copy(canShow = true, readKey = readKey))
            }
        })
    }
}
