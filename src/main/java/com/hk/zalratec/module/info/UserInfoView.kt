/*
 * Callbacks that UserViewModel uses to report profile results and errors, plus accessors for the
 * hosting activity and lifecycle owner.
 */
package com.hk.zalratec.module.info

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.hk.draberex.bean.rxbus.UserInfoEntity
import com.dalreto.base.ui.base.MvvmView

interface UserInfoView : MvvmView {
    fun onError(string: String?)
    fun onUserInfoShow(userInfoEntity: UserInfoEntity)
    fun onCommitSuccess()

    fun obtainActivity(): AppCompatActivity?

    fun lifeOwner(): LifecycleOwner?
}
