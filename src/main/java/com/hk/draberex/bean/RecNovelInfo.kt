/*
 * Recommended novel entry adding a text field; the bookshelf check asks the bookshelf manager by
 * id on each call.
 */
package com.hk.draberex.bean

import app.database.DatabaseManager2

class RecNovelInfo : NovelInfo() {
    /**
     * 是否加入书架
     */
    fun isAddBookShelf(): Boolean = DatabaseManager2.getInstance().getBookshelfManager().isInBookshelf(id)
    var description: String? = null //推荐文案
}
