/*
 * Declares the callbacks a recommendation feed screen implements: the gender it shows, whole-list
 * loads, and single-row replacements at a given position for rank, author, new-book and limit-free
 * rows. It also gives access to the screen's lifecycle owner and activity.
 */
package com.hk.zalratec.module.recommend.tab.top_tab

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.bean.RecommendItem
import com.hk.zalratec.module.recommend.tab.RankData
import com.dalreto.base.ui.base.MvvmView

interface RecommendGenderView : MvvmView {
    fun getGender(): Int

    fun loadRecBook(list: List<NovelInfo>, position: Int, isRefresh: Boolean)

    fun onAllRes(list: List<Any>)

    fun onRankChange(rankData: RankData)

    fun onAuthorList(authors: WrapperAuthor, position: Int)

    fun onNewBookChange(books: RecommendItem, position: Int)

    fun onLimitFreeBookChange(books: LimitFreeBook, position: Int)

    fun lifeOwner(): LifecycleOwner

    fun refreshNewUserWelfare()

    fun obtainActivity(): AppCompatActivity?
}
