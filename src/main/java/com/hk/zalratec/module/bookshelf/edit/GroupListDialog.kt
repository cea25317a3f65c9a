/*
 * Shows a full-screen bottom sheet that moves the books in BookShelfEditManager.deleteBooks into a
 * chosen group. init builds the rows: placeholder entries with negative ids come first, followed
 * by every stored group. convert styles each row by the sign of its id. A click is dispatched on
 * the id: -1 opens NewGroupDialog, -2 moves the books back to the shelf, and any other id moves
 * them into that group. Each click path copies the selection before calling the manager, and
 * passes that copy to completeCallBack. The cancel button and the root layout both dismiss the
 * dialog.
 */
package com.hk.zalratec.module.bookshelf.edit

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hk.zalratec.R
import com.hk.zalratec.sqlite.entry.DbBookGroup
import com.hk.zalratec.sqlite.entry.DbBookshelf
import com.dalreto.base.ui.base.dialog.BaseDialog
import com.dalreto.base.ui.widget.recycleview.rcy.RcyCommonAdapter
import com.dalreto.base.ui.widget.recycleview.rcy.RcyViewHolder
import ad.util.getColorLegacy
import ad.util.setClickDebounced
import app.common.ToastUtils
import app.database.DatabaseManager2
import app.image.ScreenUtils

/**
 * fromGroupDialog adds the -2 row and turns on the same-group check against groupId. groupId is
 * read nowhere else.
 */
class GroupListDialog(
    mContext: Context,
    private val fromGroupDialog: Boolean = false,
    val groupId: Long = 0L,
    private val completeCallBack: ((bookList: List<DbBookshelf>) -> Unit)? = null
) : BaseDialog(mContext) {

    lateinit var rvFolder: RecyclerView

    override val layoutId: Int get() = R.layout.dialog_group_list
    override val height: Int get() {
        return ScreenUtils.getScreenHeight()
    }

    override val gravity: Int get() = Gravity.BOTTOM
    override val widthRate: Float get() = 1f

    override val animationId: Int get() = R.anim.dialog_bottom_in

    override fun init(paramBundle: Bundle?) {

        findViewById<View>(R.id.tv_cancel).setClickDebounced {
            dismiss()
        }

        findViewById<View>(R.id.root_layout).setClickDebounced {
            dismiss()
        }

        // This count only fills the title, once, at init. The click handler reads deleteBooks
        // again at click time.
        val deleteBooks = BookShelfEditManager.deleteBooks

        // Special entries: id -2 moves books back to the shelf, id -1 creates a new group
        val dataList = mutableListOf<DbBookGroup>()
        if (fromGroupDialog) {
            dataList.add(DbBookGroup().apply {
                id = -2
                name = "从分组移动到书架"
            })
        }
        dataList.add(DbBookGroup().apply {
            id = -1
            name = "新建分组"
        })
        // If getAll returns null or an empty list, only the placeholder rows are shown.
        DatabaseManager2.getInstance().bookGroupStore.getAll()?.apply {
            if (this.isNotEmpty()) {
                dataList.addAll(this)
            }
        }
        findViewById<TextView>(R.id.tv_title).text = "已选择${deleteBooks.size}本"
        rvFolder = findViewById(R.id.rv_folder)
        rvFolder.layoutManager = LinearLayoutManager(mContext)
        rvFolder.adapter = object : RcyCommonAdapter<DbBookGroup>(mContext, dataList, false, rvFolder) {
            override fun getLayoutId(position: Int): Int {
                return R.layout.item_book_group_folder
            }

            // With nothing selected, a click does nothing and the dialog stays open.
            override fun onItemClickListener(position: Int, item: DbBookGroup) {
                val deleteBooks = BookShelfEditManager.deleteBooks
                if (deleteBooks.isEmpty()) {
                    return
                }
                // The selection is copied into a new list before any manager call, so the callback
                // gets this snapshot rather than the manager's collection.
                val selectedBookList = arrayListOf<DbBookshelf>().apply {
                    addAll(deleteBooks)
                }
                // NewGroupDialog uses the Boolean from addGroup to decide whether it closes
                // itself. completeCallBack fires only when addGroup returns true. This list still
                // reaches dismiss below, so it closes while NewGroupDialog stays on screen.
                if (-1L == item.id) {
                    NewGroupDialog(context) {
                        BookShelfEditManager.addGroup(it).apply {
                            if (this) {
                                completeCallBack?.invoke(selectedBookList)
                            }
                        }
                    }.show()
                } else if (-2L == item.id) {
                    // The placeholder's id is rewritten in place from -2 to 0 before moveToGroup,
                    // so the manager receives group id 0 on this path.
                    item.id = 0L
                    BookShelfEditManager.moveToGroup(item)
                    completeCallBack?.invoke(selectedBookList)
                } else {
                    // Choosing the group the books are already in shows a toast and returns before
                    // dismiss, so the list stays open.
                    if (fromGroupDialog && groupId == item.id) {
                        ToastUtils.showShortToast("已经在当前分组了哦")
                        return
                    }
                    BookShelfEditManager.moveToGroup(item)
                    completeCallBack?.invoke(selectedBookList)
                }
                dismiss()
            }

            override fun convert(holder: RcyViewHolder, item: DbBookGroup, position: Int) {
                val tvName = holder.findView<TextView>(R.id.tv_name)
                val imIcon = holder.findView<ImageView>(R.id.im_folder)
                tvName.text = item.name
                // A negative id marks a placeholder: -2 gets the shift icon, -1 gets
                // grouping_blue, and both use color_mm. Stored groups use grouping_complete and
                // color_333333.
                if (item.id < 0) {
                    imIcon.setImageResource(
                        if (-2L == item.id) {
                            R.mipmap.shift
                        } else {
                            R.mipmap.grouping_blue
                        }
                    )
                    tvName.setTextColor(tvName.context.getColorLegacy(R.color.color_mm))
                } else {
                    imIcon.setImageResource(R.mipmap.grouping_complete)
                    tvName.setTextColor(context.getColorLegacy(R.color.color_333333))
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        fullScreen()
    }
}
