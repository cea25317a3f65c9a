/*
 * Binds a recommended book on the bookshelf into module_recycle_shelf_rec_item. It adds a
 * category-rank tag to the same cover, progress, VIP and update handling that JoinShelfBinder
 * uses. When list is non-null and empty, it rewrites all content and reports an exposure of
 * book_id to AnalyticsHelper under "bookshelf_recommend"; every other call refreshes only the
 * edit-mode views. This binder takes no edit callback, so edit mode and selection always come from
 * the shared BookShelfEditManager.
 */
package com.hk.zalratec.module.bookshelf.net.binder

import app.analytics2.AnalyticsHelper
import android.text.TextUtils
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
class RecBookBinder(
    click: OnBookItemClick? = null,
) : BaseShelfBookItemBinder(click) {
    /**
     * A null bookshelf returns without touching the row.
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
            val compose: BookCover3DImageImageView = holder.findView(R.id.iv_novel_img)//封面
            val tvLabel: TextView = holder.findView(R.id.tv_tag)//标签
            val tvUpdate: TextView = holder.findView(R.id.fl_update)//更新标签
            val tvVipMark: TextView = holder.findView(R.id.tv_vip_mark)//vip标签
            val imSelect: ImageView = holder.findView(R.id.im_select)//是否选择
            val tvShadow: TextView = holder.findView(R.id.tv_shadow)//背景

            // This is true only for a non-null, empty list, which is the one case that rebinds
            // content and records an exposure.
            var isBindType = false
            if (list != null && list.isEmpty()) {
                isBindType = true
            }
            if (isBindType) {
                // A null or empty category_name hides the rank tag.
                if (TextUtils.isEmpty(bookshelf.category_name)) {
                    tvLabel.visibility = View.GONE
                } else {
                    tvLabel.visibility = View.VISIBLE
                    var labelText = bookshelf.category_name
                    // Keeps only the first two characters. For example, category "玄幻修仙" with
                    // rankIndex 3 becomes "玄幻类第3名", while a one- or two-character name is used
                    // whole.
                    if (labelText.length > 2) {
                        labelText = labelText.substring(0, 2)
                    }
                    tvLabel.text = "${labelText}类第${bookshelf.rankIndex}名"
                }


                // A read_type of 1 shows the off-shelf image and "本书已下架" with no VIP mark. Any
                // other value loads image_url, with ic_book_default passed as the default.
                if (bookshelf.read_type != 1) {
                    compose.loadCover(
                        bookshelf.image_url, 5, R.mipmap.ic_book_default
                    )

                    // For example, readRecord 7 gives "读到第7章", and 0 gives "未读".
                    val recordText =
                        if (bookshelf.readRecord != 0) "读到第${bookshelf.readRecord}章" else "未读"
                    tvRecord.text = recordText
                    tvVipMark.visibility = if (bookshelf.sortId == 1) View.VISIBLE else View.GONE
                } else {
                    compose.setImageResource(R.mipmap.icon_book_off_shelf)
                    tvRecord.text = "本书已下架"
                    tvVipMark.visibility = View.GONE
                }

                //是否显示更新标签
                if (bookshelf.isTipUpdate) {
                    // A pending update shows the tag and a left drawable on the title. Unlike
                    // JoinShelfBinder, no continue-reading hint is involved here.
                    tvUpdate.visible()
                    tvBookName.setDrawableLeft(R.drawable.reader_setting_enable)
                } else {
                    tvUpdate.gone()
                    // Clears any left drawable that an earlier binding left on this reused view.
                    tvBookName.setCompoundDrawables(null, null, null, null)
                }
                tvBookName.text = bookshelf.name
                // This sits inside the full-bind branch, so calls that only refresh the edit marks
                // do not record another exposure.
                AnalyticsHelper.trackExpose(bookshelf.book_id,"bookshelf_recommend")
            }

            //是否处于编辑模式
            if (BookShelfEditManager.editModeLiveData.value == true) {
                // This block runs on every non-null call. A null LiveData value counts as not
                // editing, which hides both the checkbox and the shadow.
                imSelect.visible()
                //是否选中删除
                if (BookShelfEditManager.isDeleteContains(bookshelf)) {
                    // Books the manager holds for deletion get the shadow and the checked icon.
                    // All other books get the unchecked icon and no shadow.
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
    }

    override fun getViewLayoutId(): Int {
        return R.layout.module_recycle_shelf_rec_item
    }
}
