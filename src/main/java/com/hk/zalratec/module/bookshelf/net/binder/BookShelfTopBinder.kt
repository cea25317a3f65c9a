/*
 * Binds the bookshelf top banner. Each bind builds a new MultiTypeAdapter with an inline binder
 * for NovelInfo, loads the item's banner list and starts the banner's auto scroll. Banner cards
 * report one exposure per book id and open the reader on click, then tell the host through
 * CallBack.
 */
package com.hk.zalratec.module.bookshelf.net.binder

import android.view.View
import com.hk.draberex.bean.NovelInfo
import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderBookShelfTopBinding
import com.hk.zalratec.databinding.BinderBookshelfBannerBinding
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import ad.util.loadImagePlaceholder
import ad.util.orEmpty
import app.common.NovelHelper
import app.common.StringUtils
import app.analytics2.AnalyticsHelper

class BookShelfTopBinder(val callback: CallBack) : BindingItemAdapter<Top, BinderBookShelfTopBinding>() {
    /**
     * Book ids already reported as exposed. It lives as long as this binder, so rebinding a card
     * does not report the same id again.
     */
    val reportCache = mutableListOf<String>()
    override fun coverBinding(binding: BinderBookShelfTopBinding, item: Top, position: Int, data: List<Any?>?) {
        val adapter = MultiTypeAdapter()

        adapter.register(NovelInfo::class.java, object : BindingItemAdapter<NovelInfo, BinderBookshelfBannerBinding>() {
            override fun coverBinding(binding: BinderBookshelfBannerBinding, item: NovelInfo, position: Int, data: List<Any?>) {
                binding.contentText.text = item.desc_info
                binding.ivCover.loadImagePlaceholder(item.image_url, 4, R.mipmap.ic_book_default)
                binding.bookNameText.text = item.name
                // The tag line fills the book_short_detail string with the category, isCompleted
                // and the word count formatted by formatWanCountWithPattern, with a suffix
                // appended.
                binding.tagText.text = binding.contentText.context.getString(R.string.book_short_detail, item.category_name, item.isCompleted, StringUtils.formatWanCountWithPattern("${item.word_count}", "0") + "字")

                if (!reportCache.contains(item.id)) {
                    AnalyticsHelper.trackExpose(item.id, "bookshelf_top_recommend")
                    reportCache.add(item.id)
                }
            }

            override fun onItemClick(v: View, position: Int, item: NovelInfo) {
                NovelHelper.openReaderDefaultPos(item, v.context, "bookshelf_top_recommend")
                callback.itemClick()
            }

            override fun getViewLayoutId(): Int {
                return R.layout.binder_bookshelf_banner
            }
        }
        )
        // A null bannerList yields an empty banner instead of an error.
        adapter.setItems(item.bannerList.orEmpty())
        binding.banner.startAutoScroll(5000)
        binding.banner.setAdapter(adapter)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.binder_book_shelf_top
    }

}
