/*
 * Contract between the launch screen and its view model: host activity, lifecycle owner, splash-ad
 * start, home navigation.
 */
package com.hk.zalratec.module.startup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.dalreto.base.ui.base.MvvmView

interface SplashIView : MvvmView {

    fun obtainActivity(): AppCompatActivity

    fun lifeOwner(): LifecycleOwner

    fun showSplashAd(isAfterAgreePrivacyPolicy: Boolean)

    fun enterHome()
}
