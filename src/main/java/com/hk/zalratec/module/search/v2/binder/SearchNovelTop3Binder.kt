/*
 * Binds the larger rows for the top-ranked hot-search books: name, cover, search-count text and a
 * rank badge picked from rankIndex. Exposure is tracked on bind and a tap opens the book, both
 * under the hot_search_recommend source tag.
 */
package com.hk.zalratec.module.search.v2.binder

import android.view.View
import ad.util.loadImagePlaceholder
import app.analytics2.AnalyticsHelper
import common.openBook
import com.hk.draberex.bean.RankBook
import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderSearchTopNovelBinding
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter

class SearchNovelTop3Binder : BindingItemAdapter<RankBook, BinderSearchTopNovelBinding>() {

    override fun coverBinding(
        binding: BinderSearchTopNovelBinding,
        item: RankBook,
        position: Int,
        list: MutableList<Any>?
    ) {
        binding.apply {
            tvName.text = item.name
            imBookCover.loadImagePlaceholder(item.image_url, 4, R.mipmap.ic_book_default)
            tvSearchTimes.text = item.rankingText
            // Example: rankIndex 1 shows ic_one, 2 shows ic_two, and 3 or any other value, 0
            // included, falls to ic_three.
            tvRank.setImageResource(
                when (item.rankIndex) {
                    1 -> R.mipmap.ic_one
                    2 -> R.mipmap.ic_two
                    else -> R.mipmap.ic_three
                }
            )
            AnalyticsHelper.trackExpose(item.id, "hot_search_recommend")
        }
    }

    override fun onItemClick(view: View?, position: Int, item: RankBook?) {
        item.openBook(mContextOnItemBinder, "hot_search_recommend")
    }

    override fun getViewLayoutId(): Int {
        return R.layout.binder_search_top_novel
    }
}
