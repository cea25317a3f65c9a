/*
 * Contract for a bookshelf screen: it supplies its lifecycle owner and activity, accepts a
 * refreshed mixed item list, and receives two counts when the sign status changes.
 */
package com.hk.zalratec.module.bookshelf.net.i

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.dalreto.base.ui.base.MvvmView

interface BookShelfView : MvvmView {

    fun lifeOwner(): LifecycleOwner?

    fun obtainActivity(): AppCompatActivity?

    fun freshBookShelf(books: ArrayList<Any?>)

    fun onSignStatusChange(samefreeCount: Int, audioLinesCount: Int)

}
