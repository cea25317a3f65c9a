/*
 * Declares the callbacks SearchBookActivity implements to receive search data: history entries,
 * main-page books with hot tags, and suggestions paired with the keyword they answer. It also
 * gives access to a lifecycle owner and the hosting activity.
 */
package com.hk.zalratec.module.search.v2

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.hk.draberex.bean.AutoFill
import com.hk.draberex.bean.RankBook
import com.hk.zalratec.module.search.v2.binder.HotTagWrapper
import com.hk.zalratec.sqlite.entry.DbSearchHistory
import com.dalreto.base.ui.base.MvvmView

interface SearchBookView : MvvmView {
    fun lifeOwner() : LifecycleOwner
    fun obtainActivity() : AppCompatActivity
    /**
     * 历史搜索词
     */
    fun onHistorySearchLoad(histories: List<DbSearchHistory>?)

    /**
     * 热门词及首页书籍
     */
    fun onMainPageRes(books: List<RankBook>?, hotWords: HotTagWrapper?)

    /**
     * 自动填充
     */
    fun onSuggestRes(suggest: List<AutoFill>, key: String)
}
