/*
 * Declares what a sign-in screen provides to its logic layer: loading display, host activity and
 * lifecycle owner, sign-detail results and errors, and reminder-setting changes.
 */
package com.hk.zalratec.module.sign

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.hk.draberex.bean.ActivityRes
import com.dalreto.base.ui.base.MvvmView

interface SignView : MvvmView {

    val isOpenNotice: Boolean

    /**
     * 显示加载
     */
    fun showLoadingDialog()

    /**
     * 隐藏加载
     */
    fun hideLoadingDialog()

    fun obtainActivity(): AppCompatActivity

    fun lifeOwner(): LifecycleOwner

    fun onSignDetailRes(res: ActivityRes)

    fun onSignOperaError(msg: String)

    fun onSignDetailError(msg: String)

    fun onSignChange(autoCheck: Boolean)

}
