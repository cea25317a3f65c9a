/*
 * Shows one gender's recommendation feed in a pull-to-refresh list whose rows are drawn by binders
 * chosen by the item's class. The gender code travels from newInstance through the arguments
 * bundle into initForSave, which builds the adapter and then asks the view model for rank labels.
 * The RecommendGenderView callbacks either replace the whole list or swap a single row at a given
 * position, and the row's binder redraws it. A floating new-user welfare button is shown or hidden
 * on start and on each refresh, and slides out of sight while the list scrolls down.
 */
package com.hk.zalratec.module.recommend.tab.top_tab

import analytics.ActivityPageMap
import ad.util.setClickDebounced
import ad.util.gone
import ad.util.visible
import ad.util.toPx
import app.ad2.NewUserWelfareManager
import app.analytics2.AnalyticsHelper
import app.codes.Gender
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.bean.RecommendItem
import com.hk.zalratec.R
import com.hk.zalratec.databinding.FragmentRecommendBinding
import com.hk.zalratec.module.recommend.tab.RankData
import com.hk.zalratec.module.recommend.tab.binder.CallBack
import com.hk.zalratec.module.recommend.tab.binder.LimitFreeBookBinder
import com.hk.zalratec.module.recommend.tab.binder.OnRefreshClick
import com.hk.zalratec.module.recommend.tab.binder.RecAuthorBinder
import com.hk.zalratec.module.recommend.tab.binder.RecBookGroupBinder
import com.hk.zalratec.module.recommend.tab.binder.RecHotTagBinder
import com.hk.zalratec.module.recommend.tab.binder.RecNovelBinder
import com.hk.zalratec.module.recommend.tab.binder.RecNovelModuleBinder
import com.hk.zalratec.module.recommend.tab.binder.RecYourLikeBinder
import com.hk.zalratec.module.recommend.tab.binder.RecommendRankBinder
import com.dalreto.base.ui.base.fragment.BaseMvvmFragment
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import loadsir.NetErrorCallback
import org.json.JSONObject
import com.dalreto.base.BaseAppManager

/**
 * 推荐 Tab
 */
class RecommendGenderFragment : BaseMvvmFragment<RecommendGenderViewModel, FragmentRecommendBinding, RecommendGenderView>(), RecommendGenderView, OnRefreshClick, ScreenAutoTracker {

    companion object {
        const val KEY_GENDER = "target_gender"

        fun newInstance(genderEnum: Gender): RecommendGenderFragment {
            return RecommendGenderFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_GENDER, genderEnum.code)
                }
            }
        }
    }

    /**
     * Null until initRcy runs, so the callbacks that use !! on it throw if they are invoked
     * earlier.
     */
    var multiAdapterHelper: MultiTypeAdapter2? = null
    /**
     * Gender code, read from the arguments in initForSave; it falls back to BOY when the bundle
     * has no value.
     */
    private var targetGender = Gender.BOY.code
    /**
     * Slides the welfare button down by the scroll distance, clamped between 0 and max, so it
     * hides as the list scrolls down and comes back as it scrolls up. If max were 240 px,
     * translationY 220 with dy 30 gives 240, and translationY 30 with dy -50 gives 0.
     */
    private val rcyScrollListener = object : RecyclerView.OnScrollListener() {
        val max = 80.toPx().toFloat()

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only moves the button while it is visible, so a hidden button keeps whatever offset
            // it had.
            if (binding.tvNewWelfare.visibility == View.VISIBLE) {
                val ty = binding.tvNewWelfare.translationY
                if (dy < 0) {
                    if (ty > 0) {
                        binding.tvNewWelfare.translationY = (ty + dy).coerceAtLeast(0f)
                    }
                } else {
                    if (ty < max) {
                        binding.tvNewWelfare.translationY = (ty + dy).coerceAtMost(max)
                    }
                }
            }
        }

    }

    override val layoutId: Int get() = R.layout.fragment_recommend

    @SuppressLint("NotifyDataSetChanged")
    private fun initRcy() {
        // Builds the adapter over the refresh layout and the list; each register call maps a data
        // class to the binder that draws rows of that class.
        multiAdapterHelper = MultiTypeAdapter2
            .create(binding.ptrNovelList, binding.recyclerView)
            .setLoadMoreEnabled(true)
            .setNoMoreText("没有更多了~")
            .setRefreshListener(object : MultiTypeAdapter2.RefreshListener {
                override fun onFreshPre(hasData: Boolean) {

                }

                // Pull-to-refresh re-checks the welfare button and restarts loading from the rank
                // labels, the same entry point that initForSave uses.
                override fun onFresh() {
                    refreshNewUserWelfare()
                    viewModel?.doQueryRankLabel()
                }
            })
            .setOnLoadMoreListener {
                // Paged loads pass false, unlike the true passed after the like section's type
                // changes.
                viewModel?.loadMoreRecBook(false)
            }
            .setNoMoreText("暂无更多数据")
            .build()
            .register(RankData::class.java, RecommendRankBinder(object : CallBack {
                override fun onTabSelect(tabIndex: Int, categoryName: String) {
                    viewModel?.doQueryRank(tabIndex, categoryName)
                }
            }, targetGender))
            .register(WrapperAuthor::class.java, RecAuthorBinder(this@RecommendGenderFragment))
            .register(RecommendItem::class.java, RecNovelModuleBinder(this@RecommendGenderFragment))
            .register(LimitFreeBook::class.java, LimitFreeBookBinder())
            .register(WrapperBookGroup::class.java, RecBookGroupBinder())
            .register(WrapperHotTag::class.java, RecHotTagBinder())
            .register(WrapperYourLike::class.java, RecYourLikeBinder("热门精选") { comType ->
                viewModel?.complete_type = comType
                // The chosen type is stored on the view model first, so the reload that follows
                // uses it.
                viewModel?.loadMoreRecBook(true)
            })
            .register(NovelInfo::class.java, RecNovelBinder(source = "hot_recommend"))

        // Removed again in onDestroy, so the listener does not outlive the fragment.
        binding.recyclerView.addOnScrollListener(rcyScrollListener)
    }

    override fun getScreenUrl(): String {
        return try {
            // A missing map entry yields null, and casting null to String throws, so the catch
            // falls back to the class name.
            ActivityPageMap.getPageNames()[RecommendGenderFragment::class.java.name] as String
        } catch (e: Exception) {
            e.printStackTrace()
            RecommendGenderFragment::class.java.name
        }
    }

    override fun getTrackProperties(): JSONObject? {
        return null
    }

    override fun initForSave(savedInstanceState: Bundle?) {
        loadSirService.toString()

        // Must come before initRcy, because the rank binder captures targetGender when it is
        // registered.
        targetGender = arguments?.getInt(KEY_GENDER, Gender.BOY.code) ?: Gender.BOY.code
        initRcy()
        refreshNewUserWelfare()
        viewModel?.doQueryRankLabel()
    }

    override fun getGender(): Int = targetGender

    override fun getLoadSirTarget(): Any {
        // Loading, success and error states from loadSirService are drawn over the refresh layout.
        return binding.ptrNovelList
    }

    override fun loadRecBook(list: List<NovelInfo>, position: Int, isRefresh: Boolean) {
        try {
            // On refresh, rows before position are kept and every row from position onward is
            // replaced by list. For example, with 6 rows and position 4, rows 0 to 3 stay and list
            // follows them. A position past the size makes subList throw.
            if (isRefresh) {
                val tempList = ArrayList<Any>()

                multiAdapterHelper?.items?.subList(0, position)?.let {
                    tempList.addAll(it)
                }

                tempList.addAll(list)

                multiAdapterHelper?.setItems(tempList, true, false)
            } else {
                // The non-refresh path hands only the new list to setItems, with the second flag
                // set to false.
                multiAdapterHelper!!.setItems(list, false, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Errors are swallowed in release builds and rethrown in debug builds, so they surface
            // during development.
            if (BaseAppManager.getInstance().isDebug()) throw e
        }
    }

    // 赋值  数据  并且 通知页面 共有多少数据
    override fun onAllRes(list: List<Any>) {
        // An empty result shows the network error page, and its retry reloads the rank labels
        // through onLoadRetryClick.
        if (list.isNotEmpty()) {
            loadSirService.showSuccess()
            multiAdapterHelper!!.setItems(list, true, false)
        } else {
            loadSirService.showCallback(NetErrorCallback::class.java)
        }
    }

    override fun onAuthorList(authors: WrapperAuthor, position: Int) {
        try {
            // Skips the update when there are no rows yet. A position outside the list throws, and
            // the catch handles it.
            if (multiAdapterHelper?.items.isNullOrEmpty()) {
                return
            }

            multiAdapterHelper?.items?.set(position, authors)
            multiAdapterHelper!!.notifyItemChanged(position)
        } catch (e: Exception) {
            e.printStackTrace()
            if (BaseAppManager.getInstance().isDebug()) throw e
        }
    }

    override fun onDestroy() {
        binding.recyclerView.removeOnScrollListener(rcyScrollListener)
        super.onDestroy()
    }

    /**
     * Same single-row replacement as onAuthorList, applied to the limit-free row.
     */
    override fun onLimitFreeBookChange(books: LimitFreeBook, position: Int) {
        try {
            if (multiAdapterHelper?.items.isNullOrEmpty()) {
                return
            }

            multiAdapterHelper?.items?.set(position, books)
            multiAdapterHelper!!.notifyItemChanged(position)
        } catch (e: Exception) {
            e.printStackTrace()
            if (BaseAppManager.getInstance().isDebug()) throw e
        }
    }

    override fun onLoadRetryClick() {
        viewModel?.doQueryRankLabel()
    }

    /**
     * Same single-row replacement as onAuthorList, applied to a recommendation module row.
     */
    override fun onNewBookChange(books: RecommendItem, position: Int) {
        try {
            if (multiAdapterHelper?.items.isNullOrEmpty()) {
                return
            }

            multiAdapterHelper?.items?.set(position, books)
            multiAdapterHelper!!.notifyItemChanged(position)
        } catch (e: Exception) {
            e.printStackTrace()
            if (BaseAppManager.getInstance().isDebug()) throw e
        }
    }

    override fun onRankChange(rankData: RankData) {
        if (multiAdapterHelper?.items.isNullOrEmpty()) {
            // With no rows yet, seeds the list with the rank data and a String in the second slot;
            // otherwise only row 0 is replaced.
            multiAdapterHelper!!.setItems(mutableListOf(rankData, "author"), true, false)
        } else {
            multiAdapterHelper?.items?.set(0, rankData)
            // Passes "rank" as the change payload, which RecyclerView hands to the bind call
            // instead of a plain full change.
            multiAdapterHelper!!.notifyItemChanged(0, "rank")
        }
    }

    override fun onRefreshItem(pageIndex: Int, type: Int) {
        // Delegates straight to the view model with the page index and type it was given.
        viewModel?.doQueryUnionInfo(pageIndex, type)
    }

    override fun refreshNewUserWelfare() {
        // Runs on start and on each pull-to-refresh, so the button appears or disappears as
        // eligibility changes. The click listener is set again each time the button is shown.
        if (NewUserWelfareManager.canShowRewardWelfare()) {
            binding.tvNewWelfare.visible()
            binding.tvNewWelfare.setClickDebounced {
                AnalyticsHelper.trackEventValues("event_float_new_user_welfare_click")
                NewUserWelfareManager.showWelfare(bActivity, true, true)
            }
        } else {
            binding.tvNewWelfare.gone()
        }
    }

}
