/*
 * Callbacks the pay view model uses to reach its screen, including order error messages.
 */
package com.hk.zalratec.module.recharge.v2.pay

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.dalreto.base.ui.base.MvvmView

interface PayMethodView : MvvmView {

    fun obtainActivity(): AppCompatActivity
    fun lifeOwner(): LifecycleOwner

    fun onOrderError(message: String)
}
