/*
 * Binds a book group as a folder tile. A full bind draws the covers, the name and the update
 * badge, and every bind shows the edit-mode selection state read from BookShelfEditManager. Clicks
 * and long clicks pass the group to the optional OnBookItemClick.
 */
package com.hk.zalratec.module.bookshelf.net.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hk.zalratec.R
import com.hk.zalratec.module.bookshelf.edit.BookShelfEditManager
import com.hk.zalratec.module.bookshelf.net.i.OnBookItemClick
import com.hk.zalratec.sqlite.entry.DbBookGroup
import com.hk.zalratec.widget.BookFolderLayout
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemAdapter
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import ad.util.setDrawableLeft
import ad.util.gone
import ad.util.visible

class BookGroupBinder(var bookItemClick: OnBookItemClick? = null) :
    BaseItemAdapter<DbBookGroup>() {
    override fun convert(
        holder: BaseViewHolder,
        item: DbBookGroup,
        position: Int,
        data: List<Any>?
    ) {
        val bookFolderLayout = holder.findView<BookFolderLayout>(R.id.book_folder)
        val tvName = holder.findView<TextView>(R.id.tv_book_name)
        val imSelect = holder.findView<ImageView>(R.id.im_select)
        val tvShadow = holder.findView<TextView>(R.id.tv_shadow)
        val tvUpdate = holder.findView<TextView>(R.id.tv_update)
        // The folder content is drawn only when the payload list is non-null and empty; a null or
        // non-empty payload refreshes just the selection views below.
        if (data?.isEmpty() == true) {
            if (item.books.size > 1) {
                // Sorts item.books in place with the newest read first: read times 100, 300, 200
                // become 300, 200, 100, so the folder shows the latest read book first.
                item.books.sortByDescending { it.read_datetime }
            }
            // showType 1 is checked before read_type, so a local book is marked local even when
            // its read_type is 1.
            val imagePaths = item.books.map { if (it.showType == 1) "local" else if (it.read_type == 1) "off_shelf" else it.image_url }
            bookFolderLayout.setData(imagePaths)
            tvName.text = item.name

            // One book flagged isTipUpdate is enough to show the badge and the name's left
            // drawable.
            if (item.books.firstOrNull { it.isTipUpdate } != null) {
                tvUpdate.visible()
                tvName.setDrawableLeft(R.drawable.reader_setting_enable)
            } else {
                tvUpdate.gone()
                tvName.setCompoundDrawables(null, null, null, null)
            }
        }

        // A null LiveData value counts as not editing.
        if (BookShelfEditManager.editModeLiveData.value == true) {
            imSelect.visible()
            if (BookShelfEditManager.isDeleteContains(item)) {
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

    override fun onItemClick(v: View?, position: Int, item: DbBookGroup?) {
        if (item != null) {
            bookItemClick?.groupClick(item, position)
        }
    }

    override fun onItemLongClick(v: View?, position: Int, item: DbBookGroup?) {
        if (item != null) {
            bookItemClick?.groupLongClick(item, position)
        }

    }

    override fun getViewLayoutId(): Int {
        return R.layout.binder_book_group
    }


}
