/*
 * Binds a recommendation module row made of a header with a title and an action button, plus a
 * nested grid built from item.novelInfoList. The button calls freshClick.onRefreshItem when a
 * listener exists and item.refresh is set, and otherwise opens RecommendModuleMoreActivity for the
 * item. Books are mapped into a list where the first may be wrapped in NovelWrapper. The nested
 * MultiTypeAdapter2 picks a binder by class, so a wrapper gets the single wide layout and a plain
 * NovelInfo gets the span layout. Both nested binders log exposures under the module name and open
 * the reader with the module's item_code.
 */
package com.hk.zalratec.module.recommend.tab.binder

import android.util.Pair
import android.view.View
import app.analytics2.AnalyticsHelper
import app.common.formatWanCountWithPattern
import app.common.openReaderWithParams
import ad.util.loadImagePlaceholder
import ad.util.setClickDebounced
import ad.util.setDrawableRight
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.bean.RecommendItem
import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderRecNewBookBinding
import com.hk.zalratec.databinding.BinderRecommendNewBookSingleBinding
import com.hk.zalratec.databinding.BinderRecommendNewBookSpanBinding
import com.hk.zalratec.module.recommend.more.RecommendModuleMoreActivity
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import androidx.recyclerview.widget.GridLayoutManager
import kotlin.random.Random

/**
 * freshClick is optional; when it is null the header always shows "查看全部" and opens the more-page.
 */
class RecNovelModuleBinder(private val freshClick: OnRefreshClick? = null) :
    BindingItemAdapter<RecommendItem, BinderRecNewBookBinding>() {

    override fun coverBinding(
        binding: BinderRecNewBookBinding,
        item: RecommendItem,
        position: Int,
        payloads: List<Any>
    ) {
        binding.run {
            tvFresh.run {
                // The same condition is checked again inside the click handler, so the label and
                // the action stay in agreement.
                if (freshClick != null && item.refresh) {
                    text = "换一换"
                    setDrawableRight(R.mipmap.icon_fresh)
                } else {
                    text = "查看全部"
                    setDrawableRight(R.mipmap.icon_more)
                }
                // The click listener is set again on each bind, so the item and position it
                // captures are those of the latest bind.
                setClickDebounced {
                    if (freshClick != null && item.refresh) {
                        // This passes the constant 1 and this row's position as captured at bind
                        // time.
                        freshClick.onRefreshItem(1, position)
                    } else {
                        RecommendModuleMoreActivity.startMethod(it.context, item)
                    }
                }
            }
            title.text = item.name
            // with show_type 1 the first book is shown as a single wide item
            val data = item.novelInfoList.mapIndexed { index, it ->
                var showContent = false
                // Only index 0 can be wrapped. With show_type 1 and five books, the data is
                // [wrapper, b2..b5]: the first book fills a row and the other four share the next.
                // With any other show_type, all five books stay plain, giving four per row and the
                // fifth alone on a second row.
                if (index == 0) {
                    if (item.show_type == 1) {
                        showContent = true
                    }
                }
                // Whether an entry is wrapped decides which registered binder draws it.
                return@mapIndexed if (showContent) {
                    NovelWrapper(it)
                } else it
            }
            // The inner adapter is configured and filled on every bind of the module row, so the
            // nested list always matches the current item.
            // Four books share a row; the wrapped first book takes the whole row.
            MultiTypeAdapter2.create(recyclerView)
                .setNestedScroll(false)
                .setSpanCount(4, object : GridLayoutManager.SpanSizeLookup() {
                    // The lookup reads the adapter at layout time; if it is not a
                    // MultiTypeAdapter2, the safe cast yields null and every entry gets span 1.
                    override fun getSpanSize(position: Int): Int =
                        if ((recyclerView.adapter as? MultiTypeAdapter2)?.getItem(position) is NovelWrapper) 4 else 1
                })
                .build()
                .register(NovelWrapper::class.java,
                    object : BindingItemAdapter<NovelWrapper, BinderRecommendNewBookSingleBinding>() {
                        override fun coverBinding(
                            inBinding: BinderRecommendNewBookSingleBinding,
                            novelWrapper: NovelWrapper,
                            position: Int,
                            payloads: List<Any>
                        ) {
                            val itemNovel = novelWrapper.novelInfo
                            inBinding.imBookCover.loadImagePlaceholder(itemNovel.image_url, 4)
                            inBinding.tvBookName.text = itemNovel.name
                            inBinding.tvDesc.text = itemNovel.desc_info
                            val state =
                                mContextOnItemBinder.getString(if (itemNovel.completed()) R.string.book_state_end else R.string.book_state_serialize)
                            val text = mContextOnItemBinder.getString(
                                R.string.book_short_detail,
                                state,
                                itemNovel.category_name,
                                "${itemNovel.word_count}".formatWanCountWithPattern("0") + "字"
                            )
                            // The author name is joined to the same summary text used by
                            // RecNovelBinder, with "·" between them.
                            val authorText = "${itemNovel.author}·$text"
                            inBinding.tvTag.text = authorText

                            // The exposure source is the module's name, while clicks put item_code
                            // into the entry label and the name into click_title.
                            AnalyticsHelper.trackNovelExpose(
                                itemNovel.id,
                                "library_recommend_by_module",
                                item.name
                            )
                        }

                        override fun getViewLayoutId() = R.layout.binder_recommend_new_book_single

                        override fun onItemClick(
                            view: View,
                            position: Int,
                            wrapper: NovelWrapper?
                        ) {
                            // A null wrapper makes the click do nothing.
                            val itemNovel = wrapper?.novelInfo
                            itemNovel?.openReaderWithParams(
                                mContextOnItemBinder,
                                "library_recommend_by_module_${item.item_code}",
                                extraParams = mutableMapOf(
                                    "click_title" to item.name
                                )
                            )
                        }
                    })
                .register(NovelInfo::class.java,
                    object : BindingItemAdapter<NovelInfo, BinderRecommendNewBookSpanBinding>() {

                        override fun onItemClick(
                            view: View,
                            position: Int,
                            info: NovelInfo?
                        ) {
                            // A null info makes the click do nothing.
                            info?.openReaderWithParams(
                                mContextOnItemBinder,
                                "library_recommend_by_module_${item.item_code}",
                                extraParams = mutableMapOf(
                                    "click_title" to item.name
                                ))
                        }

                        override fun getViewLayoutId() = R.layout.binder_recommend_new_book_span
                        override fun coverBinding(
                            inBinding: BinderRecommendNewBookSpanBinding,
                            itemNovel: NovelInfo,
                            position: Int,
                            payloads: List<Any>
                        ) {
                            inBinding.imBookCover.loadImagePlaceholder(itemNovel.image_url, 4)
                            inBinding.tvBookName.text = itemNovel.name
                            // modules outside the list show a generated score instead of the category
                            if (!SHOW_CATEGORY_NAME.contains(item.name)) {
                                // Random.nextInt(10) returns 0..9, so the text runs from "9.0分" to
                                // "9.9分". It is drawn anew on every bind, so the same book can
                                // show a different value after a rebind.
                                inBinding.tvTag.text = "9.${Random.nextInt(10)}分"
                                // Both branches set the click flag, so a reused view never keeps
                                // the other mode's setting.
                                inBinding.tvTag.setEnableCanClick(false)
                            } else {
                                inBinding.tvTag.text = itemNovel.category_name
                                inBinding.tvTag.setEnableCanClick(true)
                            }

                            AnalyticsHelper.trackNovelExpose(
                                itemNovel.id,
                                "library_recommend_by_module",
                                item.name
                            )
                        }
                    })
                .setItems(data, true, true)
        }
    }

    override fun getViewLayoutId() = R.layout.binder_rec_new_book

}

/**
 * Modules whose name is not listed here get the random score in place of the category.
 */
val SHOW_CATEGORY_NAME = listOf("精品完结", "精品新书", "潜力新书", "必读完本", "完结推荐", "新书推荐")
