/*
 * Callbacks the recharge view model uses to reach its screen: the host activity and lifecycle for
 * the model, user info or error results, the recharge list, and loading state.
 */
package com.hk.zalratec.module.recharge.v2.recharge_list

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.hk.draberex.bean.RechargeListRes
import com.hk.draberex.bean.UserEntity
import com.dalreto.base.ui.base.MvvmView

interface RechargeView: MvvmView {
    fun obtainActivity(): AppCompatActivity
    fun lifeOwner(): LifecycleOwner
    fun onUserRes(userEntity: UserEntity)
    fun onObtainError(errorMsg:String?)
    fun onRechargeListReturn(res: RechargeListRes)
    fun loadingStatus(isLoading: Boolean)

}
