/*
 * Binds a local text book into module_recycle_shelf_txt_item by writing its name into two labels
 * and drawing the edit-mode checkbox and shadow. Names are written only when list is non-null and
 * empty, while the edit-mode views are refreshed on every call. Edit and selection state come from
 * the optional EditGroupBookCallBack, with BookShelfEditManager used when no callback is given.
 */
package com.hk.zalratec.module.bookshelf.net.binder

import android.widget.ImageView
import android.widget.TextView
import com.hk.zalratec.R
import com.hk.zalratec.module.bookshelf.edit.BookShelfEditManager
import com.hk.zalratec.module.bookshelf.net.i.OnBookItemClick
import com.hk.zalratec.sqlite.entry.DbBookshelf
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import ad.util.gone
import ad.util.visible
class LocalBookBinder(
    click: OnBookItemClick? = null,
    private val editCallBack: EditGroupBookCallBack? = null
) : BaseShelfBookItemBinder(click) {
    /**
     * Unlike the other shelf binders, this one takes a non-null DbBookshelf, so there is no null
     * guard.
     */
    override fun convert(
        holder: BaseViewHolder,
        dbBookshelf: DbBookshelf,
        i: Int,
        list: MutableList<Any>?
    ) {
        val tv: TextView = holder.findView(R.id.tv_book_name)
        val tvName: TextView = holder.findView(R.id.tv_name)
        val imSelect: ImageView = holder.findView(R.id.im_select)//是否选择
        val tvShadow: TextView = holder.findView(R.id.tv_shadow)//背景

        // This is set only for a non-null, empty list. Any other call leaves both name labels as
        // they are.
        var isBindType = false
        if (list != null && list.isEmpty()) {
            isBindType = true
        }

        if (isBindType) {
            tv.text = dbBookshelf.name
            // The same name is written to both labels.
            tvName.text = dbBookshelf.name
        }

        // A given callback decides edit mode. Otherwise the shared LiveData decides, with null
        // read as false.
        val isEditMode = editCallBack?.isEditMode()
            ?: (BookShelfEditManager.editModeLiveData.value == true)
        //是否处于编辑模式
        if (isEditMode) {
            imSelect.visible()
            // Selection uses the callback when there is one, otherwise the manager's delete set. A
            // selected book gets the shadow and the checked icon.
            val isBookSelect = editCallBack?.isBookSelect(dbBookshelf)
                ?: BookShelfEditManager.isDeleteContains(dbBookshelf)
            //是否选中删除
            if (isBookSelect) {
                tvShadow.visible()
                imSelect.setImageResource(R.mipmap.bookshelf_checked)
            } else {
                tvShadow.gone()
                imSelect.setImageResource(R.mipmap.bookshelf_unchecked)
            }
        } else {
            imSelect.gone()
            tvShadow.gone()
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.module_recycle_shelf_txt_item
    }
}
