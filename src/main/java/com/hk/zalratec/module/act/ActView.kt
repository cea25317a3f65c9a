/*
 * View callbacks for activity detail: success delivers an ActivityBean, failure an optional
 * message, and the view supplies a LifecycleOwner and AppCompatActivity.
 */
package com.hk.zalratec.module.act

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.hk.draberex.bean.ActivityBean
import com.dalreto.base.ui.base.MvvmView

interface ActView : MvvmView {
    fun onActivityDetailRes(data: ActivityBean)
    fun onActivityDetailError(errorMsg: String?, isEndRefresh: Boolean = false)
    fun lifeOwner(): LifecycleOwner
    fun obtainActivity():AppCompatActivity
}
