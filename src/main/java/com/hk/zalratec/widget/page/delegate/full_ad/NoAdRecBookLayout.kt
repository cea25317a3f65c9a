/*
 * Builds a recommendation card for one book entirely in its init block: it fills the cover, name,
 * description, tag line and popularity from the NovelInfo. It also sets both add-to-shelf buttons
 * from the current bookshelf, logs an exposure, and sets up the shelf and read taps.
 * onVisibilityChanged later swaps the colours and which shelf button shows. The two shelf buttons'
 * enabled state is always changed as a pair, so whichever one is visible stays correct.
 */
package com.hk.zalratec.widget.page.delegate.full_ad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.analytics2.AnalyticsHelper
import app.chapterend.VisibilityListener
import app.common.NovelHelper
import app.common.StringUtils
import app.database.DatabaseManager2
import com.hk.draberex.bean.NovelInfo
import com.hk.zalratec.R
import com.hk.zalratec.databinding.LayoutNoAdRecBookBinding
import ad.util.getColorLegacy
import ad.util.gone
import ad.util.invisible
import ad.util.loadImagePlaceholder
import ad.util.setClickDebounced
import ad.util.visible
//展示一本推荐的书 可以加入书架 可以去阅读
class NoAdRecBookLayout(val mContext: Context, private val recBook: NovelInfo) :  FrameLayout(mContext, null), VisibilityListener {
    private val binding: LayoutNoAdRecBookBinding = DataBindingUtil.inflate(
        LayoutInflater.from(mContext),
        R.layout.layout_no_ad_rec_book,
        this,
        true
    )

    init {
        // Changes the passed book itself; FullAdPage.bindAd treats a book whose isLocal() is true
        // as needing a fresh recommendation.
        recBook.setLocal(true)
        binding.imBookCover.loadImagePlaceholder(recBook.image_url, 2)
        binding.tvBookName.text=recBook.name
        // Each single line break becomes two, adding a blank line between paragraphs.
        binding.tvLongDesc.text = recBook.desc_info.replace("\n", "\n\n")

        val status = if (recBook.completed()) R.string.book_state_end else R.string.book_state_serialize
        binding.tvTag.text = mContext.getString(
            R.string.book_short_detail,
            mContext.getString(status),
            recBook.category_name,
            StringUtils.formatWanCountWithPattern(
                recBook.word_count + "",
                "0"
            ) + "字"
        )

        // Rank popularity takes priority over plain popularity; when both are zero the label is
        // emptied rather than left at its layout text.
        if (recBook.rank_popularity != 0) {
            val popularity =
                StringUtils.formatWanCountWithPattern(recBook.rank_popularity.toString(), "0")
            binding.tvPopularity.text="$popularity" + "人气"
        }else if (recBook.popularity != 0L) {
            val popularity =
                StringUtils.formatWanCountWithPattern(recBook.popularity.toString(), "0")
            binding.tvPopularity.text="$popularity" + "人气"
        }else{
            binding.tvPopularity.text=""
        }

        // Checked once at construction, so a book added to the shelf elsewhere afterwards is not
        // shown here.
        if (DatabaseManager2.getInstance().getBookshelfManager().isInBookshelf(recBook.id)) {
            binding.tvJoinBookShelf.setEnabledPlus(false)
            binding.tvJoinBookShelfNight.setEnabledPlus(false)
        } else {
            binding.tvJoinBookShelf.setEnabledPlus(true)
            binding.tvJoinBookShelfNight.setEnabledPlus(true)
        }

        //点击加入书架
        val addShelfClick:(View) -> Unit= {
            NovelHelper.addToBookshelf(recBook, "recommend_feed_no_ad")
            binding.tvJoinBookShelf.setEnabledPlus(false)
            binding.tvJoinBookShelfNight.setEnabledPlus(false)
        }

        // The exposure is logged once for each constructed view, not on each visibility change.
        AnalyticsHelper.trackExpose(recBook.id, "recommend_feed_no_ad")
        // Both buttons share one handler with a 500 ms debounce; a tap adds the book and disables
        // both buttons.
        binding.tvJoinBookShelf.setClickDebounced(
            debounceMillis = 500,
            onClick = addShelfClick
        )
        binding.tvJoinBookShelfNight.setClickDebounced(
            debounceMillis = 500,
            onClick = addShelfClick
        )

        //点击去阅读 打开阅读器阅读
        binding.root.setClickDebounced{
            NovelHelper.startReader(
                recBook, mContext,
                position = "recommend_feed_no_ad"
            )
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        binding.tvBookName.setEnabledPlus(!isVisible)
        binding.sclRoot.setBackground(*intArrayOf(mContext.getColorLegacy(if (isVisible) R.color.color_333333 else R.color.white)))
        binding.tvTag.setEnabledPlus(!isVisible)
        binding.tvLongDesc.setEnabledPlus(!isVisible)
        binding.tvLongDescCover.setEnabledPlus(!isVisible)
        binding.tvUnderLine.setEnabledPlus(!isVisible)
        binding.tvToRead.setEnabledPlus(!isVisible)
        // invisible keeps tvJoinBookShelf's space in the layout while tvJoinBookShelfNight shows;
        // in the other state tvJoinBookShelfNight is gone and takes no space.
        if (isVisible) {
            binding.tvJoinBookShelf.invisible()
            binding.tvJoinBookShelfNight.visible()
        } else {
            binding.tvJoinBookShelf.visible()
            binding.tvJoinBookShelfNight.gone()
        }
    }
}
