/*
 * Defines the callbacks the view model drives. onModuleRes replaces the whole list, onNovelRes
 * passes book pages with the index where books begin, and refreshNewUserWelfare re-checks the
 * floating entry.
 */
package com.hk.zalratec.module.recommend.tab.top_tab

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner

import com.hk.draberex.bean.NovelInfo
import com.dalreto.base.ui.base.MvvmView

interface RecommendOtherView : MvvmView {
    fun onModuleRes(list: List<Any>, fresh: Boolean, hasMore: Boolean)
    fun onNovelRes(list: List<NovelInfo>, bookStartIndex: Int, fresh: Boolean, hasMore: Boolean)
    fun obtainActivity() : AppCompatActivity
    fun lifeOwner(): LifecycleOwner
    fun refreshNewUserWelfare()
}
