package com.tt.ug.alvenix.game

import com.bytedance.ug.sdk.luckycat.api.service.IWalletService
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager
import com.bytedance.ug.sdk.luckycat.api.view.IExposeView
import com.bytedance.ug.sdk.luckycat.utils.UIUtils

/**
 * A day not signed in yet: the calendar up to yesterday and a confirm that signs in
 * (SigninDoneApi); the server's answer moves the calendar on and the confirm then closes.
 * The callback hears of the shown dialog, of an error and, when the dialog goes, of the end.
 */
class SigninRewardData(private val model: SigninDetailModel) : SigninPresenter {
    private var view: SigninView? = null
    private var callback: ExposeCallback? = null
    private var signed = false

    fun setCallback(callback: ExposeCallback) {
        this.callback = callback
        (view as? IExposeView)?.let { callback.onExpose(it) }
    }

    override fun attachView(view: SigninView) {
        this.view = view
        view.bindDays(model.dayList, model.today, false)
        view.setTitle(UIUtils.sp2px(18f).toInt(), "今日签到可得" + SigninRewardInfo.rewardText(model))
        view.setConfirmText(UIUtils.sp2px(16f).toInt(), "立即签到")
        view.setConfirmEnabled(true)
    }

    override fun onConfirmClick() {
        val view = view ?: return
        if (signed) {
            view.dismiss()
            return
        }
        view.setConfirmEnabled(false)
        SigninDoneApi.requestDone(null, object : ResultListener {
            override fun onResult(result: SigninDetailModel) {
                signed = true
                view.signIn(result.dayList, result.today)
                view.setTitle(UIUtils.sp2px(18f).toInt(), SigninDoneDialog.rewardPrefix + SigninRewardInfo.rewardText(result))
                view.setSubtitle(UIUtils.sp2px(13f).toInt(), "已连续签到${result.today + 1}天")
                view.setConfirmText(UIUtils.sp2px(16f).toInt(), "好的")
                view.setConfirmEnabled(true)
                ServiceManager.getInstance().getService(IWalletService::class.java)?.notifyUpdateWallet()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                view.setConfirmEnabled(true)
                callback?.onError(errorCode, errorMsg)
            }
        })
    }

    override fun onCloseClick() {
        view?.dismiss()
    }

    override fun onDismiss() {
        view = null
        callback?.onComplete()
    }
}
