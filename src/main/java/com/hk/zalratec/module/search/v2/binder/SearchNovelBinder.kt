/*
 * Binds one hot-search book row with name, description, cover, ranking text and rank number, and
 * opens the book when the row is tapped. Exposure and opening both use the hot_search_recommend
 * source tag.
 */
package com.hk.zalratec.module.search.v2.binder

import android.view.View
import ad.util.loadImagePlaceholder
import app.analytics2.AnalyticsHelper
import common.openBook
import com.hk.draberex.bean.RankBook
import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderSearchNovelBinding
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter

class SearchNovelBinder : BindingItemAdapter<RankBook, BinderSearchNovelBinding>() {

    override fun coverBinding(
        binding: BinderSearchNovelBinding,
        item: RankBook,
        position: Int,
        list: MutableList<Any>?
    ) {
        binding.apply {
            tvName.text = item.name
            tvDesc.text = item.desc_info
            imBookCover.loadImagePlaceholder(item.image_url, 2, R.mipmap.ic_book_default)
            tvRanking.text = item.rankingText
            tvRankIndex.text = item.rankIndex.toString()
            // Runs on every bind, so a row bound again while scrolling is reported again.
            AnalyticsHelper.trackExpose(item.id, "hot_search_recommend")
        }
    }

    override fun onItemClick(view: View?, position: Int, item: RankBook?) {
        // openBook is called on a nullable RankBook, so a null item is handed to it as is.
        item.openBook(mContextOnItemBinder, "hot_search_recommend")
    }

    override fun getViewLayoutId(): Int {
        return R.layout.binder_search_novel
    }
}
