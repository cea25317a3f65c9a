/*
 * Shows one ranking page: a side list of rank labels from one TypeRankLabel group and a list of
 * books for the selected label. initForSave reads the arguments, builds the label adapter, works
 * out the preselected index from "rank_id" and then calls onFresh to request books. Results come
 * back through onDataResult, which replaces the book adapter. selectIndex is shared by the label
 * highlighting, the request parameters and the extras passed when a book is opened.
 */
package com.hk.zalratec.module.rank.gender.page

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.widget.ImageView
import android.widget.TextView
import app.analytics2.AnalyticsHelper
import app.codes.Gender
import app.common.AppSession
import app.common.StringUtils
import app.common.startReader
import com.hk.draberex.bean.RankBook
import com.hk.zalratec.R
import com.hk.zalratec.databinding.RankPageFragmentBinding
import com.hk.zalratec.service.req.RankReq
import com.hk.zalratec.service.resp.RankLabel
import com.hk.zalratec.service.resp.TypeRankLabel
import com.dalreto.base.ui.base.fragment.BaseMvvmFragment
import com.dalreto.base.ui.widget.recycleview.rcy.RcyCommonAdapter
import com.dalreto.base.ui.widget.recycleview.rcy.RcyViewHolder
import ad.util.getColorLegacy
import ad.util.invisible
import ad.util.loadImagePlaceholder
import ad.util.setBold
import ad.util.visible
class RankPageFragment : BaseMvvmFragment<RankPageViewModel, RankPageFragmentBinding, RankPageView>(), RankPageView {
    var gender = AppSession.getInstance().gardenFlag
    var rankList: List<RankLabel>? = null
    /**
     * Stays 0 when no label matches rank_id, so the first label is selected by default.
     */
    var selectIndex = 0
    var categoryName: String? = null
    override fun initForSave(savedInstanceState: Bundle?) {
        val arguments = arguments
        val id: Int = arguments?.getInt("rank_id") ?: 0
        val labels: TypeRankLabel? = arguments?.getSerializable("rank_label") as? TypeRankLabel
        gender = arguments?.getInt("rank_gender", gender) ?: gender
        // Without a label group, rankList stays null and onFresh still requests books with rankId
        // 0 and a null categoryName.
        if (labels != null) {
            rankList = labels.rankTypeSet.toList()
            // The loop does not stop at a match, so the last matching label wins. Ids [5, 7, 5]
            // with rank_id 5 give selectIndex 2.
            rankList?.forEachIndexed { index, rankLabel ->
                if (id == rankLabel.id) {
                    selectIndex = index
                }
            }
            categoryName = labels.name
            val mRcyCategoryRank = binding!!.rcyRankType
            mRcyCategoryRank.setLayoutManager(LinearLayoutManager(bActivity))
            mRcyCategoryRank.setAdapter(object : RcyCommonAdapter<RankLabel>(bActivity, rankList, false, mRcyCategoryRank) {


                override fun convert(holder: RcyViewHolder, rankType: RankLabel, position: Int) {
                    val mTextView = holder.findView<TextView>(R.id.tv_rank_name)
                    val labelBack = holder.findView<TextView>(R.id.tv_label)
                    mTextView.text = rankType.name
                    // Only the row at selectIndex shows the label marker, bold text and the darker
                    // color.
                    if (selectIndex == position) {
                        labelBack.visible()
                        mTextView.setBold(true)
                        mTextView.setTextColor(mRcyCategoryRank.context.getColorLegacy(R.color.color_333333))
                    } else {
                        labelBack.invisible()
                        mTextView.setBold(false)
                        mTextView.setTextColor(mRcyCategoryRank.context.getColorLegacy(R.color.color_999999))
                    }
                }

                public override fun onItemClickListener(position: Int, rankType: RankLabel?) {
                    // Tapping the selected label does nothing. Otherwise both the old and the new
                    // rows are redrawn so the highlight moves before the new book query is sent.
                    if (position != selectIndex) {
                        val oldSelectIndex = selectIndex
                        selectIndex = position
                        notifyItemChanged(oldSelectIndex)
                        notifyItemChanged(selectIndex)
                        this@RankPageFragment.viewModel?.fetchRankBookData(
                            RankReq(
                                gender = gender,
                                rankId = rankList?.get(selectIndex)?.id ?: 0,
                                categoryName = categoryName
                            )
                        )
                    }
                }

                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.item_rank_type
                }
            })
        }
        // Runs even when no label group was passed.
        onFresh()
    }

    override val layoutId: Int
        get() = R.layout.rank_page_fragment


    /**
     * Each result builds a new adapter rather than updating the old one.
     */
    override fun onDataResult(list: List<RankBook>) {
        val recyclerView = binding!!.rcyRankBook
        recyclerView.setLayoutManager(LinearLayoutManager(bActivity))
        recyclerView.setAdapter(object : RcyCommonAdapter<RankBook>(bActivity, list, false, recyclerView) {
            override fun convert(holder: RcyViewHolder, rankBook: RankBook, position: Int) {
                val view = holder.findView<TextView>(R.id.tv_name)
                view.text = rankBook.name
                val imCover = holder.findView<ImageView>(R.id.im_cover)
                imCover.loadImagePlaceholder(rankBook.image_url, 4, R.drawable.ic_book_default)

                holder.findView<TextView>(R.id.tv_popularity).text = rankBook.rankingText
                val t = holder.findView<TextView>(R.id.tv_rank)
                // Positions are shown counted from 1, and the first three (positions 0 to 2) get
                // the rank_num color.
                t.text = (position + 1).toString()
                t.setTextColor(t.context.getColorLegacy(if (position < 3) R.color.rank_num else R.color.color_333333))
                val bookState =
                    if (rankBook.completed()) recyclerView.context.getString(R.string.book_state_end) else recyclerView.context.getString(
                        R.string.book_state_serialize
                    )
                holder.findView<TextView>(R.id.tv_author).text = recyclerView.context.getString(
                    R.string.book_short_detail, rankBook.category_name, bookState,
                    StringUtils.formatWanCount("${rankBook.word_count}") + "字"
                )
                // Runs on every bind, so a row scrolled back into view is reported again.
                AnalyticsHelper.trackExpose(rankBook.id, "rank_recommend")
            }

            override fun onItemClickListener(position: Int, t: RankBook?) {
                if (t != null) {
                    // Falls back to an empty string when no label is selected, so the extras map
                    // holds either an Int or a String here.
                    val posId = rankList?.getOrNull(selectIndex)?.id ?: ""
                    t.startReader(
                        recyclerView.context,
                        "rank_recommend",
                        extraParams = mutableMapOf(
                            "category_name" to (categoryName ?: ""),
                            "recommend_position" to posId,
                            "frequency" to if (gender == Gender.BOY.code) "男频" else "女频"
                        )
                    )
                }
            }

            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_rank_home
            }
        })
    }

    override fun onFresh() {
        viewModel?.fetchRankBookData(
            RankReq(gender = gender, rankId = rankList?.getOrNull(selectIndex)?.id ?: 0, categoryName = categoryName)
        )
    }

    companion object {
        /**
         * id defaults to 0, which matches the default read back in initForSave.
         */
        fun newInstance(rankLabels: TypeRankLabel, gender: Int, id: Int = 0): RankPageFragment {
            val fragment = RankPageFragment()
            val bundle = Bundle()
            bundle.putSerializable("rank_label", rankLabels)
            bundle.putInt("rank_gender", gender)
            bundle.putInt("rank_id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

}
