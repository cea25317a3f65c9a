/*
 * Binds a regular bookshelf book (DbBookshelf) into module_recycle_shelf_item, showing the cover,
 * reading progress, VIP mark, update tag, continue-reading hint and edit-mode selection overlay.
 * Content fields are rewritten only when list is non-null and empty; every other call refreshes
 * only the edit-mode views. Edit and selection state come from the EditGroupBookCallBack when one
 * is given, and from the shared BookShelfEditManager otherwise. The OnBookItemClick is passed on
 * to BaseShelfBookItemBinder.
 */
package com.hk.zalratec.module.bookshelf.net.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hk.zalratec.R
import com.hk.zalratec.module.bookshelf.edit.BookShelfEditManager
import com.hk.zalratec.module.bookshelf.net.i.OnBookItemClick
import com.hk.zalratec.sqlite.entry.DbBookshelf
import com.hk.zalratec.widget.BookCover3DImageImageView
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import ad.util.gone
import ad.util.setDrawableLeft
import ad.util.visible
class JoinShelfBinder(
    click: OnBookItemClick? = null,
    private val editCallBack: EditGroupBookCallBack? = null
) : BaseShelfBookItemBinder(click) {
    /**
     * A null bookshelf leaves the row untouched, so it keeps whatever an earlier binding
     * displayed.
     */
    override fun convert(
        holder: BaseViewHolder,
        bookshelf: DbBookshelf?,
        i: Int,
        list: MutableList<Any>?
    ) {
        if (bookshelf != null) {
            val tvBookName: TextView = holder.findView(R.id.tv_book_name)//书名
            val tvRecord: TextView = holder.findView(R.id.tv_book_record)//第几章
            val tvReadContinue: TextView = holder.findView(R.id.tv_read_continue)//继续阅读
            val compose: BookCover3DImageImageView = holder.findView(R.id.iv_novel_img)//封面
            val tvUpdate: TextView = holder.findView(R.id.tv_update)//更新标签
            val tvVipMark: TextView = holder.findView(R.id.tv_vip_mark)//vip标签
            val imSelect: ImageView = holder.findView(R.id.im_select)//是否选择
            val tvShadow: TextView = holder.findView(R.id.tv_shadow)//背景


            // This is true only for a non-null, empty list. A null list or a list with entries
            // skips all the content below and updates only the edit-mode marks.
            var isBindType = false
            if (list != null && list.isEmpty()) {
                isBindType = true
            }

            if (isBindType) {
                // A read_type of 1 is shown as off-shelf: a fixed off-shelf image, "本书已下架" and a
                // hidden VIP mark replace the cover and progress.
                if (bookshelf.read_type != 1) {
                    compose.loadCover(
                        bookshelf.image_url, 5, R.mipmap.ic_book_default
                    )

                    // For example, readRecord 12 gives "读到第12章", and 0 gives "未读".
                    val recordText =
                        if (bookshelf.readRecord != 0) "读到第${bookshelf.readRecord}章" else "未读"
                    tvRecord.text = recordText
                    // Only sortId 1 shows the VIP mark. Any other value hides it, so a reused row
                    // never keeps an old mark.
                    tvVipMark.visibility = if (bookshelf.sortId == 1) View.VISIBLE else View.GONE
                } else {
                    compose.setImageResource(R.mipmap.icon_book_off_shelf)
                    tvRecord.text = "本书已下架"
                    tvVipMark.visibility = View.GONE
                }

                //是否显示更新标签
                if (bookshelf.isTipUpdate) {
                    // When an update is pending, the tag and a left drawable on the title appear
                    // and the continue-reading hint is hidden, so the tag and the hint never show
                    // together.
                    tvUpdate.visible()
                    tvBookName.setDrawableLeft(R.drawable.reader_setting_enable)
                    tvReadContinue.gone()
                } else {
                    tvUpdate.gone()
                    // Clears a title drawable that an earlier binding of this reused view may have
                    // set.
                    tvBookName.setCompoundDrawables(null, null, null, null)
                    // With no pending update, the continue-reading hint shows only for a book
                    // flagged isFirstInBookShelf.
                    if (bookshelf.isFirstInBookShelf) {
                        tvReadContinue.visible()
                    } else {
                        tvReadContinue.gone()
                    }
                }

                tvBookName.text = bookshelf.name
            }

            // If a callback is given, its answer decides. Otherwise the shared LiveData decides,
            // and a null value counts as not editing. This block runs on every non-null bind,
            // including binds that skip the content above.
            val isEditMode = editCallBack?.isEditMode()
                ?: (BookShelfEditManager.editModeLiveData.value == true)
            //是否处于编辑模式
            if (isEditMode) {
                imSelect.visible()
                // Selection follows the same order: the callback first, otherwise whether
                // BookShelfEditManager holds this book for deletion.
                val isBookSelect = editCallBack?.isBookSelect(bookshelf)
                    ?: BookShelfEditManager.isDeleteContains(bookshelf)
                //是否选中删除
                if (isBookSelect) {
                    // A selected book gets the shadow overlay and the checked icon. An unselected
                    // book gets the unchecked icon and no shadow.
                    tvShadow.visible()
                    imSelect.setImageResource(R.mipmap.bookshelf_checked)
                } else {
                    tvShadow.gone()
                    imSelect.setImageResource(R.mipmap.bookshelf_unchecked)
                }
            } else {
                // Outside edit mode, both the checkbox and the shadow are hidden.
                imSelect.gone()
                tvShadow.gone()
            }
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.module_recycle_shelf_item
    }
}
