/*
 * Declares the callbacks GenderSettingActivity implements for GenderSettingViewModel; the
 * preference category list arrives through onUserPreferenceCategoryRes.
 */
package com.hk.zalratec.module.mine.gender

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.hk.zalratec.service.resp.CategoryBean
import com.dalreto.base.ui.base.MvvmView

interface GenderSettingView : MvvmView {

    fun obtainActivity(): AppCompatActivity

    fun lifeOwner(): LifecycleOwner

    fun onUserPreferenceCategoryRes(preferenceCategory: List<CategoryBean>)
}
