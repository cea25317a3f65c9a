/*
 * Contract the account ViewModel calls back into: lifecycle and activity access, plus delivery of
 * each fetched page.
 */
package com.hk.zalratec.module.mine.account.fragment

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.dalreto.base.ui.base.MvvmView

interface AccountView:MvvmView {
    fun lifeOwner(): LifecycleOwner

    fun obtainActivity(): AppCompatActivity

    fun showListData(dataList: List<*>, isRefresh: Boolean, has_more: Boolean)
}
