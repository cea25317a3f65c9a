/*
 * Shows the books of one shelf group in a full-height bottom sheet with a three-column grid.
 * Tapping a book opens it, and a select mode lets the user move or delete books. The constructor
 * copies the group's books into books, sorted so the most recently read come first, and init then
 * wires the clicks and the adapter. The selection lives in editMode and deleteBooks, which refers
 * to BookShelfEditManager's list, and the binders read both through editGroupBookCallBack. Each
 * path that changes the selection calls updateSelectAllText, and each move or delete ends in
 * onOperaComplete.
 */
package com.hk.zalratec.module.bookshelf.net

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogGroupBookListBinding
import com.hk.zalratec.module.bookshelf.edit.BookShelfEditManager
import com.hk.zalratec.module.bookshelf.edit.EditGroupNameDialog
import com.hk.zalratec.module.bookshelf.edit.GroupListDialog
import com.hk.zalratec.module.bookshelf.net.binder.EditGroupBookCallBack
import com.hk.zalratec.module.bookshelf.net.binder.JoinShelfBinder
import com.hk.zalratec.module.bookshelf.net.binder.LocalBookBinder
import com.hk.zalratec.module.bookshelf.net.i.OnBookItemClick
import com.hk.zalratec.sqlite.entry.DbBookGroup
import com.hk.zalratec.sqlite.entry.DbBookshelf
import com.dalreto.base.ui.base.dialog.BindingDialog
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import app.common.AppSession
import app.common.NovelConverter
import app.common.NovelHelper
import app.common.ToastUtils
import app.database.DatabaseManager2
import app.dialog.ConfirmDialog
import app.image.ScreenUtils
import ad.util.gone
import ad.util.setClickDebounced
import ad.util.visible
import java.util.Date
import kotlin.comparisons.compareValues

class BookListDialog(mContext: Context, val group: DbBookGroup) :
    BindingDialog<DialogGroupBookListBinding>(mContext) {
    var multiAdapterHelper: MultiTypeAdapter2? = null
    val books = mutableListOf<DbBookshelf>()
    /**
     * This is the same list object as BookShelfEditManager.deleteBooks at construction time, so
     * every clear, add and remove here also changes the manager's selection.
     */
    val deleteBooks = BookShelfEditManager.deleteBooks
    var editMode = false
    override fun init(bundle: Bundle?) {
        binding.nameText.setText(group.name)
        initClickEvent()
        initRcy()
    }

    private fun initClickEvent() {
        binding.tvCancel.setClickDebounced {
            dismiss()
        }
        // Clicking the root layout closes the dialog, the same as the cancel button.
        binding.rootLayout.setClickDebounced {
            dismiss()
        }
        binding.imEditName.setClickDebounced {
            EditGroupNameDialog(
                mContext, group,
                {
                    binding.nameText.setText(it)
                }).show()
        }
        // Entering select mode always starts from an empty selection. notifyDataSetChanged makes
        // every cell redraw with its check state.
        binding.tvManager.setClickDebounced {
            editMode = true
            deleteBooks.clear()
            refreshEditStatus()
            updateSelectAllText()
            multiAdapterHelper?.notifyDataSetChanged()
        }
        // Toggles between all and none. With 5 books and 2 selected, the list is refilled with all
        // 5. With 5 of 5 selected, it is cleared and stays empty.
        binding.tvSelectAll.setClickDebounced {
            val deleteSize = deleteBooks.size
            deleteBooks.clear()
            if (deleteSize != books.size) {
                deleteBooks.addAll(books)
            }
            updateSelectAllText()
            multiAdapterHelper?.notifyDataSetChanged()
        }
        binding.tvComplete.setClickDebounced {
            editMode = false
            refreshEditStatus()
            multiAdapterHelper?.notifyDataSetChanged()
        }
        binding.tvMoveTo.setClickDebounced {
            if (deleteBooks.isNotEmpty())
                // The current group's id goes to GroupListDialog, and its callback hands the moved
                // books to onOperaComplete.
                GroupListDialog(mContext, true, group.id.toLong()) {
                    onOperaComplete(it)
                }.show()
        }
        binding.tvShelfDelete.setClickDebounced {
            if (deleteBooks.isNotEmpty()) {
                // After confirmation the selected rows are deleted from the database and then
                // dropped from the grid by onOperaComplete.
                ConfirmDialog(context, "确认删除所选书籍？", "确认删除", confirmCallback = {
                    DatabaseManager2.getInstance().bookshelfManager.deleteList(
                        BookShelfEditManager.deleteBooks
                    )
                    onOperaComplete(deleteBooks)
                    AppSession.getInstance().onPrefsChanged()
                }).show()
            }
        }
        binding.bookDetailLayout.onDetailClick = {
            it?.apply {
                BookShelfEditManager.toNovelInfo(mContext, it, "bookshelf_recommend")
            }
        }
    }

    private fun initRcy() {
        // Uses a three-column grid with load-more off, backed by the books list.
        multiAdapterHelper = MultiTypeAdapter2.create(binding.bookRecyclerView)
            .setLoadMoreEnabled(false)
            .setSpanCount(3)
            .build()
            .register(
                //showType 为 1 的书用 LocalBookBinder，其余用 JoinShelfBinder
                DbBookshelf::class.java, { _, book ->
                    return@register if (book.showType == 1) 1 else 0
                },
                JoinShelfBinder(bookItemClick, editGroupBookCallBack),
                LocalBookBinder(bookItemClick, editGroupBookCallBack)
            )
        multiAdapterHelper?.setItems(books, true, true)
    }

    //编辑分组
    fun onOperaComplete(list: List<DbBookshelf>) {
        // Removal runs before clearDeleteBooks because the list passed in can be the shared
        // selection list itself. If no books remain, the dialog closes. Otherwise select mode ends
        // and the grid is reloaded.
        books.removeAll(list)
        BookShelfEditManager.clearDeleteBooks()
        if (books.isEmpty()) {
            dismiss()
        } else {
            editMode = false
            refreshEditStatus()
            multiAdapterHelper?.setItems(books, true, true)
        }
    }

    private val bookItemClick = object : OnBookItemClick {
        //编辑模式下切换选中状态，否则打开书籍
        override fun bookClick(bookshelf: DbBookshelf?, p: Int) {
            bookshelf?.apply {
                if (!editMode) {
                    // A book with read_type 1 only shows a toast and never opens.
                    if (read_type == 1) {
                        ToastUtils.showShortToast("应版权方要求，本书已下架")
                    } else {
                        // Clears the update marker and redraws just that cell before the reader
                        // opens.
                        if (isTipUpdate) {
                            isTipUpdate = false
                            multiAdapterHelper?.notifyItemChanged(p)
                        }
                        NovelHelper.openReader(
                            NovelConverter.bookshelfToNovelInfo(bookshelf),
                            mContext,
                            if (showType == 2) "bookshelf_recommend" else "bookshelf",
                            READ_CODE
                        )
                        // Stamping the read time and re-sorting newest first moves the opened book
                        // to the front; for example, the fourth book becomes the first. The whole
                        // list is therefore reset, not one cell.
                        read_datetime = Date()
                        if (books.size > 1) {
                            books.sortWith { o1, o2 ->
                                val f1 = o2.read_datetime
                                val f2 = o1.read_datetime
                                compareValues(f1, f2)
                            }
                        }
                        multiAdapterHelper?.setItems(
                            books,
                            true,
                            true
                        )
                    }
                } else {
                    // In select mode a tap toggles the book's membership in the selection. The
                    // "notify" payload asks the adapter for a partial redraw of that cell.
                    if (deleteBooks.contains(bookshelf))
                        deleteBooks.remove(bookshelf)
                    else
                        deleteBooks.add(bookshelf)
                    updateSelectAllText()
                    multiAdapterHelper?.notifyItemChanged(p, "notify")
                }
            }
        }

        override fun bookLongClick(bookshelf: DbBookshelf?, p: Int) {
            bookshelf?.apply {
                // A long press enters select mode with this book as the only selection. The list
                // is cleared before the book is added, so 3 earlier picks become 1.
                editMode = true
                deleteBooks.clear()
                refreshEditStatus()
                deleteBooks.add(this)
                updateSelectAllText()
                multiAdapterHelper?.notifyDataSetChanged()
            }
        }


    }
    /**
     * When drawing a cell, the binders ask this object for the current mode and whether a book is
     * selected.
     */
    private val editGroupBookCallBack = object : EditGroupBookCallBack {
        override fun isEditMode(): Boolean {
            return editMode
        }

        override fun isBookSelect(book: DbBookshelf): Boolean {
            return deleteBooks.contains(book)
        }
    }

    /**
     * Select mode swaps the manage and cancel buttons for the edit bar. Leaving select mode also
     * hides the detail panel.
     */
    private fun refreshEditStatus() {
        if (editMode) {
            binding.tvManager.gone()
            binding.llEditManager.visible()
            binding.tvCancel.gone()
        } else {
            binding.tvManager.visible()
            binding.llEditManager.gone()
            binding.tvCancel.visible()
            binding.bookDetailLayout.hideDetail()
        }
    }

    /**
     * The select-all label switches to cancel once the count equals books.size. Delete and move
     * are enabled only for a non-zero count.
     */
    private fun updateSelectAllText() {
        val deleteSize = deleteBooks.size
        binding.tvSelectAll.setText(if (deleteSize == books.size) "取消全选" else "全选")
        binding.tvShelfDelete.setText("删除(${deleteSize})")
        binding.tvShelfDelete.setEnabledPlus(deleteSize != 0)
        binding.tvMoveTo.setEnabledPlus(deleteSize != 0)
        // The detail panel appears only when exactly one book is selected and its read_type is not
        // 1.
        if (deleteSize == 1 && deleteBooks[0].read_type != 1) {
            binding.bookDetailLayout.showDetail(deleteBooks[0].book_id, deleteBooks[0].name)
        } else {
            binding.bookDetailLayout.hideDetail()
        }
    }

    override fun onStart() {
        super.onStart()
        fullScreen()
    }

    /**
     * Sorts by read_datetime in descending order, because the comparator swaps o1 and o2.
     * compareValues ranks null below any date, so books never read go last. Lists of 0 or 1 book
     * are left unsorted.
     */
    init {
        books.addAll(group.books)
        if (books.size > 1)
            books.sortWith { o1, o2 ->
                val f1 = o2.read_datetime
                val f2 = o1.read_datetime
                compareValues(f1, f2)
            }
    }

    /**
     * Together these make a bottom-anchored, full-width sheet as tall as the screen.
     */
    override val gravity: Int
        get() = Gravity.BOTTOM
    override val widthRate: Float
        get() = 1f
    override val animationId: Int
        get() = R.anim.dialog_bottom_in
    override val layoutId: Int
        get() = R.layout.dialog_group_book_list
    override val height: Int
        get() = ScreenUtils.getScreenHeight()
}
