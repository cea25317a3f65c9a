/*
 * Binds one recommended novel row with its cover, title, description, a state/category/word-count
 * summary, a popularity label and a rank badge for the first three positions. Every bind logs an
 * exposure tagged with the constructor's source. A click opens the reader with that source in the
 * entry label and as click_title. The three top-level color pairs feed the badge background.
 */
package com.hk.zalratec.module.recommend.tab.binder

import android.graphics.Color
import android.view.View
import app.analytics2.AnalyticsHelper
import app.common.formatWanCountWithPattern
import app.common.openReaderWithParams
import ad.util.gone
import ad.util.loadImagePlaceholder
import ad.util.visible
import com.hk.draberex.bean.NovelInfo
import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderRecNovelBinding
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter

class RecNovelBinder(val source: String) :
    BindingItemAdapter<NovelInfo, BinderRecNovelBinding>() {

    override fun coverBinding(
        inBinding: BinderRecNovelBinding,
        item: NovelInfo,
        position: Int,
        payloads: List<Any>
    ) {
        inBinding.imBookCover.loadImagePlaceholder(item.image_url, 4, R.mipmap.ic_book_default)
        inBinding.tvBookName.text = item.name
        inBinding.tvDesc.text = item.desc_info
        inBinding.bookView.bookId = item.id
        // completed() picks between the end and serialize string resources, and the result fills
        // the first slot of the book_short_detail format.
        val state =
            mContextOnItemBinder.getString(if (item.completed()) R.string.book_state_end else R.string.book_state_serialize)
        val text = mContextOnItemBinder.getString(
            R.string.book_short_detail,
            state,
            item.category_name,
            "${item.word_count}".formatWanCountWithPattern("0") + "字"
        )
        inBinding.tvBookInfo.text = text
        // rank_popularity wins over popularity; with rank_popularity 0 and popularity 12000, the
        // popularity branch formats 12000 and appends "人气".
        if (item.rank_popularity != 0) {
            inBinding.tvPopularity.text =
                "${item.rank_popularity}".formatWanCountWithPattern("0") + "人气"
        } else if (item.popularity != 0L) {
            inBinding.tvPopularity.text = "${item.popularity}".formatWanCountWithPattern("0") + "人气"
        } else {
            // Clearing the text when both counts are zero keeps a reused row from showing the
            // previous book's label.
            inBinding.tvPopularity.text = ""
        }
        // the first three positions get a colored rank badge
        if (position < 3) {
            // Position 2 falls to the else branch, so it uses the third pair.
            val colorResArr = when (position) {
                0 -> first
                1 -> second
                else -> third
            }
            inBinding.rank.updateBackground(*colorResArr)
            // The label is 1-based: position 0 shows "第1名".
            inBinding.rank.text = "第${position + 1}名"
            inBinding.rank.visible()
        } else {
            // Rows from position 3 on hide the badge, so a reused view that once held a top-three
            // book loses it.
            inBinding.rank.gone()
        }

        // This runs on every bind, so rebinding or scrolling back to a row logs the exposure
        // again.
        AnalyticsHelper.trackNovelExpose(item.id, "library_recommend_by_module", source)
    }

    override fun onItemClick(
        view: View,
        position: Int,
        item: NovelInfo?
    ) {
        // A null item leaves the click with no effect.
        item?.openReaderWithParams(
            mContextOnItemBinder,
            "library_recommend_by_module_$source",
            extraParams = mutableMapOf(
                "click_title" to source
            )
        )
    }

    override fun getViewLayoutId() = R.layout.binder_rec_novel

}

/**
 * These are top-level pairs shared by the file; each pair is spread into updateBackground as two
 * colors.
 */
val first = intArrayOf(Color.parseColor("#F65500"), Color.parseColor("#DC180B"))
val second = intArrayOf(Color.parseColor("#FF921E"), Color.parseColor("#FF461A"))
val third = intArrayOf(Color.parseColor("#FFE142"), Color.parseColor("#FFA80C"))
