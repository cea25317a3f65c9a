/*
 * Callbacks the rank page view exposes: onDataResult renders the book list, onFresh requests it
 * again, plus lifecycle owner and activity access.
 */
package com.hk.zalratec.module.rank.gender.page

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.hk.draberex.bean.RankBook
import com.dalreto.base.ui.base.MvvmView

interface RankPageView : MvvmView {
    fun lifeOwner(): LifecycleOwner
    fun onDataResult(list: List<RankBook>)
    fun onFresh()
    fun obtainActivity(): AppCompatActivity?
}
