/*
 * Contract between OneKeyLoginViewModel and its screen: the view model reports a found mobile, a
 * failed lookup or a logged-in user through it.
 */
package com.hk.zalratec.module.login

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.hk.draberex.bean.UserEntity
import com.dalreto.base.ui.base.MvvmView

interface OneKeyLoginView: MvvmView {
    fun lifeOwner(): LifecycleOwner

    fun obtainActivity(): AppCompatActivity

    fun showLogin(userEntity: UserEntity)

    fun showMobile(msg: String?)

    fun showMobileFailed(msg: String?)

}
