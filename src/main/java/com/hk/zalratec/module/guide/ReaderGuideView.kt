/*
 * Callbacks the guide view model drives: a novel list on success and onError otherwise, plus
 * access to the lifecycle owner and activity.
 */
package com.hk.zalratec.module.guide

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.hk.draberex.bean.NovelInfo
import com.dalreto.base.ui.base.MvvmView

interface ReaderGuideView : MvvmView {

    fun onError()
    fun lifeOwner(): LifecycleOwner?

    fun obtainActivity(): AppCompatActivity?
    fun onReaderNovelRes(list: List<NovelInfo>)

}
