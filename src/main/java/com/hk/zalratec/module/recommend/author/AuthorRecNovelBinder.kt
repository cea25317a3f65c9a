/*
 * Binds one book in the author's list: cover, name, description, a status/category/word-count
 * line, a popularity count and a rank badge on the first three rows. Each bind reports an exposure
 * event, and a tap opens the reader. Both are tagged with the source passed in by the creating
 * screen.
 */
package com.hk.zalratec.module.recommend.author

import app.analytics2.AnalyticsHelper
import android.view.View
import com.hk.draberex.bean.NovelInfo
import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderAuthorRecNovelBinding
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import app.common.StringUtils
import app.common.startReader
import ad.util.gone
import ad.util.loadImagePlaceholder
import ad.util.visible
class AuthorRecNovelBinder(val source: String) :
    BindingItemAdapter<NovelInfo, BinderAuthorRecNovelBinding>() {

    override fun coverBinding(
        inBinding: BinderAuthorRecNovelBinding,
        item: NovelInfo,
        i: Int,
        payloads: MutableList<Any>?
    ) {
        inBinding.imBookCover.loadImagePlaceholder(item.image_url, 4, R.mipmap.ic_book_default)
        inBinding.nameText.text = item.name
        inBinding.descText.text = item.desc_info
        inBinding.container.bookId = item.id
        // Completed books show the ended label and others the serializing label. This string fills
        // the first slot of book_short_detail.
        val string: String =
            if (item.completed()) mContextOnItemBinder.getString(R.string.book_state_end) else mContextOnItemBinder.getString(
                R.string.book_state_serialize
            )
        val describe: String = mContextOnItemBinder.getString(
            R.string.book_short_detail,
            string,
            item.category_name,
            StringUtils.formatWanCountWithPattern(item.word_count.toString(), "0") + "字"
        )
        inBinding.detailText.text = describe
        // rank_popularity is used when it is nonzero, otherwise popularity. When both are zero the
        // text is cleared, so a recycled row does not keep an earlier book's count.
        if(item.rank_popularity!=0){
            inBinding.popularityText.text=
                StringUtils.formatWanCountWithPattern(item.rank_popularity.toString(), "0") + "人气"
        }else{
            if(item.popularity!=0L){
                inBinding.popularityText.text=
                    StringUtils.formatWanCountWithPattern(item.popularity.toString(), "0") + "人气"
            }else{
                inBinding.popularityText.text=""
            }
        }
        // Only positions 0 to 2 get a badge. For example, i = 1 uses the second color pair and
        // reads 第2名, and later rows hide the badge.
        if(i<3){
            inBinding.rank.updateBackground(
                *when (i) {
                    0 -> first
                    1 -> second
                    else -> third
                }
            )
            inBinding.rank.text = "第${i + 1}名"
            inBinding.rank.visible()
        }else{
            inBinding.rank.gone()
        }
        // This runs on every bind, so a row that is rebound reports again.
        AnalyticsHelper.trackNovelExpose(
            item.id,
            "library_recommend_by_module",
            source
        )
    }

    override fun onItemClick(view: View?, i: Int, info: NovelInfo?) {
        //点击书籍
        if (info != null) {
            info.startReader(
                mContextOnItemBinder,
                "library_recommend_by_module_author",
                extraParams = mutableMapOf(Pair("click_title",source))
            )
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.binder_author_rec_novel
    }

}
