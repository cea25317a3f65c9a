/*
 * Binds one rank card made of slide tabs, three radio category buttons and a horizontal carousel
 * of book pages. On a full bind it builds the tabs from gender-based category titles plus "全部". It
 * also fills the radio buttons from the first three labels and wires both selectors to report the
 * radio position and the slide title together. On every bind it splits the books into pages of
 * four, and each item on a page shows its rank across all pages. A book click opens the reader,
 * and the "more" controls open RankActivity; both use the checked radio button's label at the
 * moment of the click.
 */
package com.hk.zalratec.module.recommend.tab.binder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ad.util.getColorLegacy
import ad.util.loadImagePlaceholder
import ad.util.orEmpty
import ad.util.setClickDebounced
import app.analytics2.AnalyticsHelper
import app.codes.Gender
import app.common.startReader
import com.hk.draberex.bean.RankBook
import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderRecommendRankBinding
import com.hk.zalratec.module.rank.RankActivity
import com.hk.zalratec.module.recommend.tab.RankData
import com.hk.zalratec.widget.SlideTabAdapter
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemAdapter
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import com.dalreto.base.ui.widget.recycleview.rcy.RcyCommonAdapter
import com.dalreto.base.ui.widget.recycleview.rcy.RcyViewHolder
import analytics.Analytics

/**
 * Item binder for RankData cards. A null callback means tab changes are not reported, and
 * targetGender picks the category titles and the frequency value.
 */
class RecommendRankBinder(
    val callback: CallBack?,
    val targetGender:Int
) : BindingItemAdapter<RankData, BinderRecommendRankBinding>() {

    /**
     * Index of the slide tab last chosen, written by the slide listener and read by both selection
     * listeners. As a binder field it is shared by every card this binder binds and survives
     * rebinds.
     */
    var selectIndex = 0
    override fun getViewLayoutId(): Int {
        return R.layout.binder_recommend_rank
    }

    override fun coverBinding(
        binding: BinderRecommendRankBinding,
        rankData: RankData,
        position: Int,
        list: MutableList<Any>?
    ) {

        super.coverBinding(binding, rankData, position, list)

        // Tab, radio and exposure setup runs only when the payload list is non-null and empty,
        // meaning a full bind. Payload binds skip it, while the book carousel below is rebuilt on
        // every call.
        if (list != null && list.isEmpty()) {
            binding.slideTabLayout.slideAdapter = object : SlideTabAdapter {
                override fun getLayoutId(position: Int): Int {
                    return R.layout.item_slide_layout
                }

                override fun convert(
                    holder: RcyViewHolder,
                    title: String,
                    position: Int,
                    selected: Boolean
                ) {
                    val tvContent = holder.findView<TextView>(R.id.tv_title)
                    // The selected tab is drawn at 18 with the darker color and the others at 15
                    // with the lighter one, so the style follows the flag passed to convert.
                    if (selected) {
                        tvContent.textSize = 18f
                        tvContent.setTextColor(
                            tvContent.context.getColorLegacy(R.color.color_333333)
                        )
                    } else {
                        tvContent.textSize = 15f
                        tvContent.setTextColor(
                            tvContent.context.getColorLegacy(R.color.color_999999)
                        )
                    }
                    tvContent.text = title
                }
            }


            // Exposure is reported only on full binds, so payload rebinds do not count again.
            Analytics.trackExposure(binding.rootView, mapOf("click_type" to "ranking"))

            // This local shadows the payload parameter, and the listeners below capture it, so the
            // titles they report come from this tab list.
            val list = ArrayList<String>()
            list.addAll(rankData.textUserCategoryList(categoryLabel[targetGender]))
            // "全部" is appended last, so its tab index equals the number of titles returned; for
            // example, three titles put it at index 3.
            list.add("全部")
            // A slide change stores its index, then reports the radio button's position in the
            // group together with the new tab title.
            binding.slideTabLayout.listener = {
                selectIndex = it
                val tab: RadioButton =
                    binding.groupCategory.findViewById(binding.groupCategory.checkedRadioButtonId)
                val tabIndex = binding.groupCategory.indexOfChild(tab)
                callback?.onTabSelect(tabIndex, list[selectIndex])
            }
            binding.slideTabLayout.setData(list)
            //选中的分类
            val labels = rankData.labels

            // Only the first three labels get buttons; five labels show labels 0 to 2.
            // checkedLabelId later maps the button position back into the same label list.
            val tags = labels.filterIndexed { index, topic ->
                index < 3
            }
            // With fewer than three labels, the buttons without a label are given empty text.
            try {
                binding.radioCategory1.text = tags.getOrNull(0)?.name ?: ""
                binding.radioCategory2.text = tags.getOrNull(1)?.name ?: ""
                binding.radioCategory3.text = tags.getOrNull(2)?.name ?: ""

            } catch (e: Exception) {
                e.printStackTrace()


            }



            // A radio change reports the new button position with the slide title at selectIndex,
            // so both selectors send the same pair.
            binding.groupCategory.setOnCheckedChangeListener { group, checkedId ->
                val tab: RadioButton =
                    binding.groupCategory.findViewById(binding.groupCategory.checkedRadioButtonId)
                val tabIndex = binding.groupCategory.indexOfChild(tab)

                callback?.onTabSelect(tabIndex, list[selectIndex])
            }
        }

        // The id of the label at the checked button's index, or 0 when that label is null or missing.
        fun checkedLabelId(): Int {
            val tab: RadioButton =
                binding.groupCategory.findViewById(binding.groupCategory.checkedRadioButtonId)
            return rankData.labels.getOrNull(binding.groupCategory.indexOfChild(tab))?.id ?: 0
        }

        //榜单
        val books = rankData.books.chunked(4)

        val rcyTopRank = binding.rvNovel
        rcyTopRank.layoutManager = LinearLayoutManager(rcyTopRank.context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        rcyTopRank.adapter = object :
            RcyCommonAdapter<List<RankBook>>(rcyTopRank.context, books.orEmpty(), false, rcyTopRank) {

            override fun getLayoutId(position: Int): Int {
                return R.layout.item_recommend_rank_inner_rcy
            }

            override fun convert(holder: RcyViewHolder, books: List<RankBook>, position: Int) {
                super.convert(holder, books, position)
                // Each page holds its own inner RecyclerView, whose adapter is set up again
                // through MultiTypeAdapter2 every time the page is converted.
                val rcyTopRank = holder.findView<RecyclerView>(R.id.rcy)
                MultiTypeAdapter2.create(rcyTopRank)
                    .setNestedScroll(false)
                    .build()
                    .register(RankBook::class.java, object : BaseItemAdapter<RankBook>() {
                        override fun getViewLayoutId(): Int {
                            return R.layout.item_recommend_rank
                        }

                        override fun convert(
                            holder: BaseViewHolder,
                            t: RankBook,
                            itemPosition: Int,
                            list: MutableList<Any>?
                        ) {
                            // The shadowing itemPosition is the rank index across all pages: page
                            // position 1 and item 2 give 1*4+2 = 6, which is shown as rank 7.
                            val itemPosition = position * 4 + itemPosition
                            holder.findView<TextView>(R.id.tv_name).text = t.name
                            val icCover = holder.findView<View>(R.id.im_cover) as ImageView
                            icCover.loadImagePlaceholder(
                                t.image_url,
                                4,
                                R.mipmap.ic_book_default
                            )
                            // A non-empty ranking text gets a "·" prefix. Otherwise the field is
                            // cleared so a recycled view keeps no old text.
                            if (!t.rankingText.isNullOrEmpty()) {
                                holder.findView<TextView>(R.id.tv_popularity).text =
                                    "·" + t.rankingText
                            } else
                                holder.findView<TextView>(R.id.tv_popularity).text = ""
                            holder.findView<TextView>(R.id.tv_category).text =
                                t.category_name
                            val txtTopRank = holder.findView<TextView>(R.id.tv_rank)
                            txtTopRank.text = (itemPosition + 1).toString()
                            txtTopRank.setTextColor(
                                when (itemPosition) {
                                    0 -> Color.parseColor("#FF4500")
                                    1 -> Color.parseColor("#FF4500")
                                    2 -> Color.parseColor("#FF4500")
                                    else -> txtTopRank.context.getColorLegacy(R.color.color_333333)
                                }
                            )
                            // Exposure is reported on every bind of a book item, so a recycled
                            // item scrolled back into view reports again.
                            AnalyticsHelper.trackExpose(t.id, "library_recommend_rank")
                        }

                        override fun onItemClick(
                            view: View,
                            position: Int,
                            book: RankBook?
                        ) {
                            book?.let {

                                // The extra params read the checked radio button at click time:
                                // its text becomes the category name and its label id the
                                // position. The frequency is picked by whether targetGender equals
                                // Gender.BOY.code.
                                book.startReader(
                                    mContextOnItemBinder, "library_recommend_rank",
                                    extraParams = mutableMapOf(
                                        "category_name" to getCheckCategoryName(binding.groupCategory),
                                        "recommend_position" to checkedLabelId(),
                                        "frequency" to if (targetGender==Gender.BOY.code)"男频" else  "女频"
                                    )
                                )
                            }
                        }
                    })
                    .setItems(books, true, true)
            }
        }
        // The detail page opens on the checked label. Both buttons share this action.
        val click = {
            RankActivity.startMethod(
                mContextOnItemBinder, checkedLabelId()
            )
        }
        // These listeners are reset on every bind and read the checked button only when clicked.
        binding.tvMoreRank.setClickDebounced {
            click.invoke()
        }
        binding.imMoreCategory.setClickDebounced {
            click.invoke()
        }
    }

    /**
     * Returns the checked button's text. A button left with empty text, because there were fewer
     * than three labels, gives "" and not the fallback.
     */
    private fun getCheckCategoryName(group: RadioGroup): String {
        return try {
            val tab = group.findViewById<RadioButton>(group.checkedRadioButtonId)
            // A null button gives the fallback "全部", as does a thrown exception.
            tab?.text?.toString() ?: "全部"
        } catch (e: Exception) {
            e.printStackTrace()
            "全部"
        }
    }
}
