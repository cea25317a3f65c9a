/*
 * Click and long-click callbacks for bookshelf entries; implementers must handle the book
 * callbacks, while the group and add-book callbacks default to doing nothing.
 */
package com.hk.zalratec.module.bookshelf.net.i

import com.hk.zalratec.sqlite.entry.DbBookGroup
import com.hk.zalratec.sqlite.entry.DbBookshelf

interface OnBookItemClick {
    fun bookClick(book: DbBookshelf?, pos: Int)
    fun bookLongClick(book: DbBookshelf?, pos: Int)

    fun groupClick(group: DbBookGroup?, pos: Int) {}
    fun groupLongClick(group: DbBookGroup?, pos: Int) {}

    fun addBookClick() {}
}
