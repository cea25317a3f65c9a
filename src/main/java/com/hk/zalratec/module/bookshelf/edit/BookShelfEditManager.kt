/*
 * Keeps the bookshelf's edit-mode state and the shared selection of shelf entries in one shared
 * object, and runs the actions applied to that selection: moving to a group, creating a group,
 * deleting and selecting all. Screens observe editModeLiveData and deleteBooksSize, which are
 * updated with postValue, while deleteBooks is read and changed directly. intoEditMode clears the
 * selection, and the move and group-creation paths clear it and leave edit mode when done.
 */
package com.hk.zalratec.module.bookshelf.edit

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import api.ReaderApi

import app.analytics2.AnalyticsHelper
import app.common.AppSession
import app.common.NovelHelper
import app.common.ToastUtils
import app.database.DatabaseManager2
import app.dialog.ConfirmDialog

import app.network.ApiClient

import com.hk.draberex.bean.NovelInfo
import com.hk.zalratec.service.req.QueryNovelInfoReq
import com.hk.zalratec.service.resp.QueryNovelInfoResp
import com.hk.zalratec.sqlite.entry.DbBookGroup
import com.hk.zalratec.sqlite.entry.DbBookshelf

import observer.BaseObserver

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Date

object BookShelfEditManager {

    /**
     * Selected entries, used for both deletion and moving; membership checks in isDeleteContains
     * compare book_id.
     */
    val deleteBooks: MutableList<DbBookshelf> = ArrayList()

    val deleteBooksSize = MutableLiveData<Int>()

    // Read at each use: GlobalApp.onCreate sets up the stores for every application it starts,
    // and this object outlives one when a process starts the app more than once (the tests do).
    private val groupManager get() = DatabaseManager2.getInstance().groupManager

    /**
     * 是否处于编辑模式
     */
    var editModeLiveData = MutableLiveData<Boolean>()


    fun isDeleteContains(chapter: DbBookshelf?): Boolean {
        return chapter?.let { item ->
            deleteBooks.any { TextUtils.equals(it.book_id, item.book_id) }
        } ?: false
    }

    /**
     * True when any selected book is in this group, matched by group_id against the group's id.
     */
    fun isDeleteContains(chapter: DbBookGroup?): Boolean {
        return chapter?.let { item ->
            deleteBooks.any { it.group_id == item.id }
        } ?: false
    }


    /**
     * 退出编辑模式
     */
    fun exitEditMode() {
        // Posts only when edit mode is on; postValue applies the value later on the main thread,
        // so a read right after may still see the old one.
        if (editModeLiveData.value == true) {
            editModeLiveData.postValue(false)
        }
    }

    /**
     * 进入编辑模式
     */
    fun intoEditMode() {
        if (editModeLiveData.value == false || editModeLiveData.value == null) {
            clearDeleteBooks()
            editModeLiveData.postValue(true)
        }
    }

    fun clearDeleteBooks() {
        deleteBooks.clear()
        deleteBooksSize.postValue(0)
    }

    /**
     * Toggles the entry: if one with the same book_id is selected, remove is called, otherwise it
     * is added; null is ignored.
     */
    fun changeBookDeleteBookStatus(item: DbBookshelf?) {

        item?.let {
            if (isDeleteContains(item)) {
                deleteBooks.remove(item)
            } else {
                deleteBooks.add(item)
            }

            deleteBooksSize.postValue(deleteBooks.size)
        }
    }



    fun moveToGroup(t: DbBookGroup) {
        deleteBooks.forEach {
            it.group_id = t.id
            it.read_datetime = Date()
        }

        DatabaseManager2.getInstance().bookshelfManager.saveAll(deleteBooks)
        // A group id of 0 stands for the main shelf rather than a named group.
        if (t.id == 0L) {
            ToastUtils.showShortToast("已移至书架")
        } else {
            ToastUtils.showShortToast("已移至分组 ${t.name}")
        }
        AnalyticsHelper.trackEventValues("event_use_bookshelf_group")

        clearDeleteBooks()
        exitEditMode()
    }


    /**
     * Select-all toggle decided by count alone: with 5 books and 3 selected, all 5 become
     * selected; with all 5 already selected, the selection is emptied.
     */
    fun changeAllToEdit(bookshelves: List<DbBookshelf>?) {
        bookshelves?.let {
            val oldDeleteBooksSize = deleteBooks.size
            deleteBooks.clear()
            if (oldDeleteBooksSize != it.size) {
                deleteBooks.addAll(it)
            }
            deleteBooksSize.postValue(deleteBooks.size)
        }
    }

    /**
     * The selection is not cleared after deleting; the next intoEditMode clears it.
     */
    fun showConfirmDeleteBook(context: Context) {
        ConfirmDialog(
            context,
            title = "确认删除所选书籍？",
            positiveText = "确认删除",
            confirmCallback = {
                DatabaseManager2.getInstance().bookshelfManager.deleteList(
                    deleteBooks
                )
                exitEditMode()
                AppSession.getInstance().onPrefsChanged()
            }).show()
    }

    fun showGroupDialog(context: Context) {
        if (deleteBooks.isNotEmpty()) {
            GroupListDialog(context).show()
        }
    }

    fun addGroup(name: String): Boolean {
        // A null result from getAll counts as no existing group; the name match is exact.
        val isExist = groupManager.getAll()?.firstOrNull {
            TextUtils.equals(it.name, name)
        }

        if (isExist != null) {
            ToastUtils.showShortToast("已存在分组 $name ")
            return false
        }
        val bookGroup = DbBookGroup().apply {
            this.name = name
            this.teenager_mode = AppSession.getInstance().isTeenagersMode()
        }
        // Saved before the books are updated, since they take bookGroup.id as it stands after
        // save.
        groupManager.save(bookGroup)

        deleteBooks.forEach {
            it.group_id = bookGroup.id
            it.read_datetime = Date()
        }

        AnalyticsHelper.trackEventValues("event_use_bookshelf_group")
        ToastUtils.showShortToast("已移至分组 $name")
        DatabaseManager2.getInstance().bookshelfManager.saveAll(deleteBooks)
        clearDeleteBooks()
        exitEditMode()


        return true
    }

    fun changeGroupName(group: DbBookGroup, name: String): Boolean {
        // The check includes the group being renamed, so renaming to its current name is rejected
        // with false.
        val isExist = groupManager.getAll()?.firstOrNull {
            TextUtils.equals(it.name, name)
        }

        if (isExist != null) {
            ToastUtils.showShortToast("已存在分组 $name ")
            return false
        }

        group.name = name
        groupManager.save(group)

        deleteBooksSize.postValue(0)
        return true

    }


    fun toNovelInfo(context: Context, bookId: String, source: String) {
        ApiClient.getInstance().create(ReaderApi::class.java)
            .queryNovelInfoWithRec(
                QueryNovelInfoReq(bookId)
            ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                BaseObserver<QueryNovelInfoResp<NovelInfo>>() {
                override fun onNext(result: QueryNovelInfoResp<NovelInfo>) {
                    // Opens the reader only when the response is flagged and has data; any other
                    // result does nothing here.
                    if (result.isFlag && result.data != null) {
                        NovelHelper.openReaderDefaultPos(result.data, context, source)
                    }
                }
            })
    }


}
