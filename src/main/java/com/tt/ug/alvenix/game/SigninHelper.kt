/*
 * Decides what the user sees when asking to claim the sign-in reward, based on the detail that
 * SigninDetailApi.fetchDetail returns. goReward branches on isSigned and then on signinType into
 * one of three flows. Each flow builds a dialog, checks that the context still resolves to a live
 * activity and reports through the IGoRewardCallback: onSuccess carries the dialog or exposed
 * view, onFail a code and message. checkReward reuses the same fetch only to say whether sign-in
 * is still pending.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.content.Context
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback
import com.bytedance.ug.sdk.luckycat.api.service.IWalletService
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager
import com.bytedance.ug.sdk.luckycat.api.view.IExposeView
import com.bytedance.ug.sdk.luckycat.utils.ContextUtils
import com.bytedance.ug.sdk.luckycat.utils.Logger
import org.json.JSONObject

object SigninHelper {
    const val TAG = "SigninHelper"

    fun goReward(context: Context, callback: IGoRewardCallback) {
        SigninDetailApi.fetchDetail(object : ResultCallback {
            override fun onResult(model: SigninDetailModel) {
                Logger.d(TAG, "signin detail success $model")
                if (model.isSigned) { // 已经签到，显示签到弹窗
                    val signinRewardInfo = SigninRewardInfo(model)
                    val dialog =
                        SigninDoneDialog(context, signinRewardInfo)
                    var activity = ContextUtils.getActivity(context)
                    // A missing, destroyed or finishing activity ends with CODE_CONTEXT_ILLEGAL,
                    // and the dialog already built is then never shown.
                    if (activity == null || activity.isDestroyed || activity.isFinishing) {
                        callback.onFail(
                            IGoRewardCallback.CODE_CONTEXT_ILLEGAL.first,
                            IGoRewardCallback.CODE_CONTEXT_ILLEGAL.second
                        )
                    } else {
                        // onSuccess runs before show(), so the caller holds the dialog before it
                        // appears.
                        callback.onSuccess(null, dialog)
                        dialog.show()
                    }
                } else {
                    // Only StandardType claims the reward before showing anything; the other two
                    // types hand the unsigned model to a dialog.
                    when (model.signinType) {
                        // 未签到，向要签到，请求签到接口并展示签到成功弹窗
                        is SigninDetailModel.SigninType.StandardType -> {
                            requestDoneThenShow(context, callback)
                        }
                        // 未签到，跳转到签到窗口
                        is SigninDetailModel.SigninType.BonusType -> {
                            showRewardPopup(context, model, callback)
                        }
                        // 未签到，向签到并领取
                        is SigninDetailModel.SigninType.RepeatType -> {
                            showRewardDialog(context, model, callback)
                        }
                    }
                }
            }

            override fun onError(code: Int, message: String) {
                // The fetch error code passes through, with the message prefixed by a fixed
                // status-query failure text.
                callback.onFail(code, "签到状态查询失败 $message")
                Logger.d(TAG, "signin detail fail $code $message")
            }
        })
    }

    // 检查是否需要签到
    fun checkReward(callback: (Boolean, String?) -> Unit) {
        SigninDetailApi.fetchDetail(object : ResultCallback {
            override fun onResult(model: SigninDetailModel) {
                // true means sign-in is still pending; the second argument is an empty string on
                // both paths.
                callback(!model.isSigned, "")
            }

            override fun onError(code: Int, message: String) {
                // A failed fetch reports false, so the caller cannot tell an error from an already
                // signed state.
                callback(false, "")
                Logger.d(TAG, "checkSigninStatus onFailed $code $message")
            }
        })
    }

    private fun showRewardDialog(
        context: Context,
        model: SigninDetailModel,
        callback: IGoRewardCallback
    ) {
        // The callback is set on the data before the activity check, so with an illegal context
        // the dialog is never shown and CODE_CONTEXT_ILLEGAL is reported.
        val data = SigninRewardData(model)
        val dialog = SigninDoneDialog(context, data)
        data.setCallback(object : ExposeCallback {
            override fun onComplete() {
                // onComplete is reported as CODE_USER_CANCEL, and onExpose passes the dialog
                // itself rather than the exposed view.
                callback.onFail(
                    IGoRewardCallback.CODE_USER_CANCEL.first,
                    IGoRewardCallback.CODE_USER_CANCEL.second
                )
            }

            override fun onExpose(view: IExposeView) {
                callback.onSuccess(null, dialog)
            }

            override fun onError(code: Int, message: String) {
                callback.onFail(code, message)
            }

        })
        var activity = ContextUtils.getActivity(context)
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            callback.onFail(
                IGoRewardCallback.CODE_CONTEXT_ILLEGAL.first,
                IGoRewardCallback.CODE_CONTEXT_ILLEGAL.second
            )
        } else {
            dialog.show()
        }
    }

    private fun showRewardPopup(
        context: Context,
        model: SigninDetailModel,
        callback: IGoRewardCallback
    ) {
        // Unlike showRewardDialog, the model goes to showSignin only after the activity check, and
        // onExpose forwards the exposed view instead of the dialog.
        val dialog = RadicalSigninDialog(context)
        var activity = ContextUtils.getActivity(context)
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            callback.onFail(
                IGoRewardCallback.CODE_CONTEXT_ILLEGAL.first,
                IGoRewardCallback.CODE_CONTEXT_ILLEGAL.second
            )
        } else {
            dialog.showSignin(model, object : ExposeCallback {
                override fun onComplete() {
                    callback.onFail(
                        IGoRewardCallback.CODE_USER_CANCEL.first,
                        IGoRewardCallback.CODE_USER_CANCEL.second
                    )
                }

                override fun onExpose(view: IExposeView) {
                    callback.onSuccess(null, view)
                }

                override fun onError(code: Int, message: String) {
                    callback.onFail(code, message)
                }

            })
        }
    }

    /**
     * Tracks the request and claims with null arguments. On success it logs do_task_done with
     * source client, shows SigninDoneDialog if the activity is live and refreshes the wallet. On
     * error the code and message are forwarded and do_task_fail is tracked with the code.
     */
    private fun requestDoneThenShow(context: Context, callback: IGoRewardCallback) {
        EventTracker.trackEvent(
            "task_done_request",
            "task_name" to "sign_in",
            "enter_from" to "go_reward"
        )
        SigninDoneApi.requestDone(null, object : ResultListener {
            override fun onResult(doneModel: SigninDetailModel) {
                val signinRewardInfo =
                    SigninRewardInfo(doneModel)
                val dialog =
                    SigninDoneDialog(context, signinRewardInfo)
                val taskName = "sign_in"
                JSONObject().let {
                    it.put("task_name", taskName)
                    it.put("source", "client")
                    AlveNixConfigManager.getInstance()
                        .reportAppLogEvent("do_task_done", it)
                }

                var activity = ContextUtils.getActivity(context)
                if (activity == null || activity.isDestroyed || activity.isFinishing) {
                    callback.onFail(
                        IGoRewardCallback.CODE_CONTEXT_ILLEGAL.first,
                        IGoRewardCallback.CODE_CONTEXT_ILLEGAL.second
                    )
                } else {
                    callback.onSuccess(null, dialog)
                    dialog.show()
                }
                // The wallet refresh runs after every successful claim, even when the activity
                // check failed and no dialog was shown.
                ServiceManager.getInstance().getService(IWalletService::class.java).notifyUpdateWallet()
            }

            override fun onError(code: Int, message: String) {
                callback.onFail(code, message)
                EventTracker.trackEvent(
                    "do_task_fail",
                    "task_name" to "sign_in",
                    "code" to code
                )
            }
        })
    }
}
