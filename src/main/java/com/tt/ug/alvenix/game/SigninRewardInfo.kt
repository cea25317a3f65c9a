package com.tt.ug.alvenix.game

import com.bytedance.ug.sdk.luckycat.utils.UIUtils

/**
 * A day already signed in (model from the detail or from the sign-in itself): the calendar with
 * today checked and today's reward; confirm and close both close the dialog.
 */
class SigninRewardInfo(private val model: SigninDetailModel) : SigninPresenter {
    private var view: SigninView? = null

    override fun attachView(view: SigninView) {
        this.view = view
        view.bindDays(model.dayList, model.today, true)
        view.setTitle(UIUtils.sp2px(18f).toInt(), SigninDoneDialog.rewardPrefix + rewardText(model))
        view.setSubtitle(UIUtils.sp2px(13f).toInt(), "已连续签到${model.today + 1}天")
        view.setConfirmText(UIUtils.sp2px(16f).toInt(), "好的")
        view.setConfirmEnabled(true)
    }

    override fun onConfirmClick() {
        view?.dismiss()
    }

    override fun onCloseClick() {
        view?.dismiss()
    }

    override fun onDismiss() {
        view = null
    }

    companion object {
        /** Today's reward as "<amount>金币" (or 元 for cash); empty when the day list lacks today. */
        fun rewardText(model: SigninDetailModel): String {
            val day = model.dayList.getOrNull(model.today) ?: return ""
            return day.getAmount().toString() + if (day.getType() == "rmb") "元" else "金币"
        }
    }
}
