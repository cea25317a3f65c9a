/*
 * Contract the view model uses to hand fetched novel pages to the screen and to reach its
 * lifecycle owner and activity.
 */
package com.hk.zalratec.module.library.tag

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.hk.draberex.bean.NovelInfo
import com.dalreto.base.ui.base.MvvmView

/**
 *  小说标签视图
 */
interface TagNovelView : MvvmView {

    fun onNovelResult(
        novels: List<NovelInfo?>,
        fresh: Boolean,
        hasMore: Boolean
    )

    fun lifeOwner(): LifecycleOwner
    fun obtainActivity(): AppCompatActivity?
}
