/*
 * Lets a caller ask whether edit mode is on and whether a given book is selected.
 */
package com.hk.zalratec.module.bookshelf.net.binder

import com.hk.zalratec.sqlite.entry.DbBookshelf

interface EditGroupBookCallBack {
    fun isBookSelect(bookshelf: DbBookshelf): Boolean
    fun isEditMode(): Boolean
}
