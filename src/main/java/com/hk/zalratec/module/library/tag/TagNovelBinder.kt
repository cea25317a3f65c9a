/*
 * Binds a NovelInfo into one tag-list row: a cover with a default placeholder, the name, the
 * description, a detail line built from status, category and word count, and a popularity line.
 * The root view is cast to ExposureFrameLayout and given the book id. Each bind reports an
 * exposure under "column_recommend" with source, and a click opens the reader with source passed
 * as click_title.
 */
package com.hk.zalratec.module.library.tag

import android.view.View
import app.analytics2.AnalyticsHelper
import app.common.formatWanCountWithPattern
import app.common.openReaderWithParams
import ad.util.loadImagePlaceholder
import com.hk.draberex.bean.NovelInfo
import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderTagNovelBinding
import com.hk.zalratec.module.recommend.tab.widget.ExposureFrameLayout
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter

class TagNovelBinder(val source: String) :
    BindingItemAdapter<NovelInfo, BinderTagNovelBinding>() {
    override fun getViewLayoutId(): Int = R.layout.binder_tag_novel

    override fun coverBinding(
        inBinding: BinderTagNovelBinding,
        item: NovelInfo,
        index: Int,
        payLoads: MutableList<Any>?
    ) {
        inBinding.imBookCover.loadImagePlaceholder(
            item.image_url,
            4,
            R.mipmap.ic_book_default
        )
        inBinding.tvName.text = item.name
        inBinding.tvDesc.text = item.desc_info
        (inBinding.root as ExposureFrameLayout).bookId = item.id
        val statusString =
            mContextOnItemBinder.getString(if (item.completed()) R.string.book_state_end else R.string.book_state_serialize)
        val wordCountString = "${item.word_count}".formatWanCountWithPattern("0") + "字"
        inBinding.tvDetail.text = mContextOnItemBinder.getString(
            R.string.book_short_detail, statusString, item.category_name, wordCountString
        )
        // Prefers rank_popularity, then popularity, then an empty string: rank_popularity 0 with
        // popularity 1200 uses 1200, and both 0 leaves the label blank.
        val hotString = if (item.rank_popularity != 0) {
            "${item.rank_popularity}".formatWanCountWithPattern("0") + "人气"
        } else if (item.popularity != 0L) {
            item.popularity.toString().formatWanCountWithPattern("0") + "人气"
        } else {
            ""
        }
        inBinding.tvPopularity.text = hotString
        // Runs on every bind, so a row that is bound again reports the same book again.
        AnalyticsHelper.trackNovelExpose(item.id, "column_recommend", source)
    }

    override fun onItemClick(view: View?, index: Int, info: NovelInfo?) {
        // A null item is ignored.
        info?.let {
            it.openReaderWithParams(
                mContextOnItemBinder,
                "column_recommend",
                extraParams = mutableMapOf("click_title" to source)
            )
        }
    }
}
