/*
 * Shows a recommendation panel of ranked books that can be filtered by a category tab strip and by
 * three rank-label radio buttons. init reads the gender, sets up the tab strip and the horizontal
 * list, then requests the user's categories and the rank labels together. When both answers
 * arrive, it fills the tabs and the buttons and loads books for the first label. After that, each
 * tab or radio change reloads books through doQueryRankNovel, using the index of the checked
 * button and the name of the selected tab. The result is cut into row groups. rankData,
 * categoryList, selectIndex and labelIndex are shared with the tracking calls that run when items
 * are bound or clicked.
 */
package com.hk.zalratec.module.recommend.tab.delegate

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearLayoutManager

import app.codes.Gender

import com.hk.draberex.bean.RankBook
import com.hk.draberex.net.req.FromReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderRecommendRankBinding
import com.hk.zalratec.module.rank.RankActivity
import com.hk.zalratec.module.recommend.tab.RankData
import com.hk.zalratec.module.recommend.tab.binder.categoryLabel
import com.hk.zalratec.module.recommend.tab.top_tab.ZipModel2
import com.hk.zalratec.module.startup.CategorySelectActivity
import com.hk.zalratec.service.req.RankReq
import com.hk.zalratec.widget.SlideTabAdapter
import com.dalreto.base.ui.delegate.BaseDelegate
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemAdapter
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import io.reactivex.Observable

import api.BookApiService
import ext.ColorUtils
import ad.util.loadImage
import ext.onClick
import kotlin.concurrent.schedule

import network.ServiceManager

import observer.BaseObserver

import utils.ListUtils
import utils.trackBookClick

import track.TrackUtils

class RecRankDelegate : BaseDelegate<BinderRecommendRankBinding>() {

    /**
     * Stays null until initRcy runs, so a book result that arrives earlier updates nothing.
     */
    private var novelAdapter: MultiTypeAdapter? = null
    /**
     * Tab titles in display order: the user's categories, then a final "全部" entry. Positions match
     * selectIndex.
     */
    private val categoryList = ArrayList<String>()
    /**
     * Gender value sent with every request. It defaults to Gender.BOY.value when the bundle is
     * missing or has no such key.
     */
    @JvmField
    var suit_gender: Int = Gender.BOY.value
    /**
     * Index of the selected tab in categoryList. The tab listener sets it, and it starts at the
     * first tab.
     */
    var selectIndex: Int = 0
    /**
     * Position in rankData.labels of the label whose books loaded last. It is used only to build
     * tracking ids.
     */
    private var labelIndex: Int = 0
    val rankData = RankData()

    override fun getLayoutId(): Int? {
        return R.layout.binder_recommend_rank
    }

    /**
     * The gender is read before doQueryRankLabel because both requests send it. initRcy runs
     * before any request, so novelAdapter exists when results come back.
     */
    override fun init(bundle: Bundle?) {
        suit_gender = bundle?.getInt("suit_gender", Gender.BOY.value) ?: Gender.BOY.value
        initSlideTabLayout()
        initRcy()
        doQueryRankLabel()
    }

    /**
     * 查询排行榜一级标签
     */
    fun doQueryRankLabel() {
        // zip emits only after both calls answer. Each call maps its error to an empty BaseResp,
        // so one failed call does not block the other. The lambda gets categories first and labels
        // second, but ZipModel2 takes them in the opposite order.
        Observable.zip(
            ServiceManager.getInstance().getService(BookApiService::class.java)
                .getUserCategory(FromReq.create().addParam("suit_gender", suit_gender))
                .onErrorReturn { BaseResp() },
            ServiceManager.getInstance().getService(BookApiService::class.java)
                .getRankLabels(RankReq(suit_gender = suit_gender))
                .onErrorReturn { BaseResp() },
            { categoryList, rankList ->
                ZipModel2(rankList, categoryList)
            })
            .schedule()
            .subscribe(object : BaseObserver<ZipModel2>(this) {
                override fun onNext(zip: ZipModel2) {
                    // Labels are replaced only when the call succeeded and returned data;
                    // otherwise the earlier labels are kept.
                    if (zip.rankList.isFlag && zip.rankList.data.isNotEmpty()) {
                        rankData.labels.clear()
                        rankData.labels.addAll(zip.rankList.data)
                    }
                    if (zip.categoryList.isFlag) {
                        rankData.userCategory.clear()
                        rankData.userCategory.addAll(zip.categoryList.data)
                    }
                    // The tab list is rebuilt on every response and always ends with "全部". If the
                    // category call failed, the list holds whatever textUserCategoryList gives for
                    // the kept categories, followed by that entry.
                    categoryList.clear()
                    categoryList.addAll(rankData.textUserCategoryList(categoryLabel[suit_gender]))
                    categoryList.add("全部")
                    binding.slideTabLayout.setData(categoryList)
                    // The three radio buttons take the first three label names; with fewer labels
                    // the buttons without a label are given empty text.
                    val subList = rankData.labels.filterIndexed { index, _ -> index < 3 }
                    try {
                        binding.rbRank1.text = subList.getOrNull(0)?.name ?: ""
                        binding.rbRank2.text = subList.getOrNull(1)?.name ?: ""
                        binding.rbRank3.text = subList.getOrNull(2)?.name ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The child index of the checked button within the group is used as the label
                    // position. The listener is registered again on every response.
                    binding.groupCategory.setOnCheckedChangeListener { group, checkedId ->
                        val checkedRadioButton =
                            binding.groupCategory.findViewById<RadioButton>(binding.groupCategory.checkedRadioButtonId)
                        val index = binding.groupCategory.indexOfChild(checkedRadioButton)
                        doQueryRankNovel(index, obtainCategoryName())
                        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
                    }
                    // The first load uses label 0 together with whichever tab is currently
                    // selected.
                    doQueryRankNovel(0, obtainCategoryName())
                }
            })
    }

    /**
     * Always requests page 0. The label id comes from labels[position], or is 101 when no labels
     * have loaded.
     */
    private fun doQueryRankNovel(position: Int, categoryName: String) {
        ServiceManager.getInstance().getService(BookApiService::class.java)
            .getRankBooks(
                RankReq(
                    page = 0,
                    suit_gender = suit_gender,
                    label_id = if (rankData.labels.size > 0) rankData.labels[position].id else 101,
                    category_text = categoryName
                )
            )
            .schedule()
            .subscribe(object : BaseObserver<BaseResp<List<RankBook>>>(this) {
                override fun onNext(result: BaseResp<List<RankBook>>) {
                    // The shown books change only on a successful response with data; a failure
                    // leaves the previous rows in place.
                    if (result.isFlag && result.data != null) {
                        // labelIndex changes only here, so the tracking ids describe the label
                        // whose books are on screen.
                        labelIndex = position
                        rankData.books.clear()
                        rankData.books.addAll(result.data!!)
                        // Each RankNovelWrapper becomes one horizontal row. The rank numbers
                        // computed in initRcy assume that every row before the last holds four
                        // books.
                        val books = ListUtils.splitList(rankData.books, 4).map { it ->
                            RankNovelWrapper(
                                it
                            )
                        }.toMutableList()
                        novelAdapter?.updateItems(books, true, true)
                    }
                }
            })
    }

    private fun initRcy() {
        // Outer list scrolling horizontally, with one item per RankNovelWrapper.
        novelAdapter = MultiTypeAdapter2.create(binding.rcyNovel).setNestedScroll(false).setLayoutManager(LinearLayoutManager(binding.rcyNovel.context, RecyclerView.HORIZONTAL, false))
            .register(RankNovelWrapper::class.java, object : BaseItemAdapter<RankNovelWrapper>() {
                override fun getViewLayoutId(): Int = R.layout.binder_recommend_rank_item1
                override fun convert(
                    holder: BaseViewHolder,
                    wrapper: RankNovelWrapper,
                    positionParent: Int,
                    payloads: MutableList<Any>?
                ) {
                    // A new inner adapter is built each time a row is bound and is filled with
                    // that row's books.
                    MultiTypeAdapter2.create(holder.getView<RecyclerView>(R.id.rcy)).setNestedScroll(false).build()
                        .register(RankBook::class.java, object : BaseItemAdapter<RankBook>() {
                            override fun getViewLayoutId(): Int = R.layout.binder_recommend_rank_item2
                            override fun convert(
                                holder: BaseViewHolder,
                                t: RankBook,
                                position: Int,
                                payloads: MutableList<Any>?
                            ) {
                                // Overall rank position. For example, row 2 with item 1 gives 2 *
                                // 4 + 1 = 9, which is shown as "10".
                                val absPosition = positionParent * 4 + position
                                holder.getView<TextView>(R.id.tv_name).text = t.name
                                val cover = holder.getView<ImageView>(R.id.im_cover)
                                cover.loadImage(t.image_url, 4, R.mipmap.def_book_r)
                                // The text is cleared when there is no ranking text, so a reused
                                // view does not keep an earlier book's text.
                                if (!TextUtils.isEmpty(t.rankingText)) {
                                    holder.getView<TextView>(R.id.tv_rank_name).text = "·${t.rankingText}"
                                } else {
                                    holder.getView<TextView>(R.id.tv_rank_name).text = ""
                                }
                                holder.getView<TextView>(R.id.tv_tags).text = t.category_name
                                val tv_order = holder.getView<TextView>(R.id.tv_order)
                                tv_order.text = (absPosition + 1).toString()
                                // Positions 0, 1 and 2 (ranks 1 to 3) get #FF4500; every later
                                // position gets c_2B2D33.
                                val colorId = if (absPosition == 0) Color.parseColor("#FF4500") else if (absPosition == 1) Color.parseColor("#FF4500") else if (absPosition == 2) Color.parseColor("#FF4500") else ColorUtils.getColor(tv_order.context,R.color.c_2B2D33)
                                tv_order.setTextColor(colorId)
                                // Fires on every bind, using the category and label id current at
                                // bind time.
                                TrackUtils.trackBookShow(
                                    t.id,
                                    "library_recommend_rank",
                                    obtainCategoryName(),
                                    currentLabelId().toString()
                                )
                            }

                            override fun onItemClick(
                                view: View,
                                position: Int,
                                book: RankBook?
                            ) {
                                // A null book is ignored. The frequency value is "男频" when
                                // suit_gender is the BOY value and "女频" for any other value.
                                book?.let {
                                    it.trackBookClick(
                                        mContextOnItemBinder,
                                        "library_recommend_rank",
                                        extraProperties = mapOf(
                                            "category_name" to obtainCategoryName(),
                                            "recommend_position" to currentLabelId(),
                                            "frequency" to (if (suit_gender == Gender.BOY.value) "男频" else "女频")
                                        )
                                    )
                                }
                            }
                        }).updateItems(wrapper.list, true, true)
                }
            })
        //跳转到排行界面
        binding.tvMoreRank.onClick {
            // Opens the rank screen for the label that matches the checked button. If no button is
            // checked or there is no label at that index, the exception is caught and nothing
            // opens.
            try {
                val checkedRadioButton =
                    binding.groupCategory.findViewById<RadioButton>(binding.groupCategory.checkedRadioButtonId)
                val index = binding.groupCategory.indexOfChild(checkedRadioButton)
                val id = rankData.labels[index].id
                RankActivity.startMethod(context, id, suit_gender)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        //分类跳转
        binding.imMoreCategory.onClick {
            CategorySelectActivity.startMethod(
                context,
                false,
                suit_gender,
                true
            )
        }
    }


    /**
     * Uses the same 101 fallback as doQueryRankNovel when labelIndex is outside the loaded labels.
     */
    private fun currentLabelId() =
        if (labelIndex in rankData.labels.indices) rankData.labels[labelIndex].id else 101

    fun obtainCategoryName(): String {
        // Before any category response, the list is empty, so this returns "全部". The same happens
        // whenever selectIndex is past the end of the list.
        return if (categoryList.size > selectIndex) {
            categoryList[selectIndex]
        } else {
            "全部"
        }
    }

    /**
     * 初始化自定义TabLayout
     */
    private fun initSlideTabLayout() {
        // The selected tab is drawn at 18 in c_2B2D33, and the other tabs at 15 in c_A5A6AD.
        binding.slideTabLayout.setSlideAdapter(object : SlideTabAdapter {
            override fun convert(
                holder: BaseViewHolder,
                title: String,
                position: Int,
                selected: Boolean
            ) {
                val mTabName = holder.getView<TextView>(R.id.tv_title)
                if (selected) {
                    mTabName.textSize = 18f
                    mTabName.setTextColor(
                        ColorUtils.getColor(
                            mTabName.context,
                            R.color.c_2B2D33
                        )
                    )
                } else {
                    mTabName.textSize = 15f
                    mTabName.setTextColor(
                        ColorUtils.getColor(
                            mTabName.context,
                            R.color.c_A5A6AD
                        )
                    )
                }
                mTabName.text = title
            }

            override fun getLayoutId(position: Int): Int {
                return R.layout.binder_recommend_rank_item3
            }

        })
        // Stores the tab index before reloading, so obtainCategoryName returns the new tab. Books
        // then reload for the checked rank button.
        binding.slideTabLayout.setListener {
            selectIndex = it
            val checkedRadioButton =
                binding.groupCategory.findViewById<RadioButton>(binding.groupCategory.checkedRadioButtonId)
            val index = binding.groupCategory.indexOfChild(checkedRadioButton)
            doQueryRankNovel(index, obtainCategoryName())
        }
    }
}
