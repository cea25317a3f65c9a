/*
 * Hands the bean cached in ActivityPopupManager to the view at once, or, when none is cached,
 * reports an error that asks the view to close; with no view attached, neither call happens.
 */
package com.hk.zalratec.module.act

import android.app.Application
import app.popup.ActivityPopupManager
import com.dalreto.base.ui.base.BaseViewModel

class ActViewModel constructor(application: Application) : BaseViewModel<ActView>(application) {
    fun getActivityDetail() {
        val activityBean = ActivityPopupManager.activityBean
        activityBean?.let { bean ->
            view?.onActivityDetailRes(bean)
        } ?: run {
            view?.onActivityDetailError("数据异常", true)
        }
    }
}
