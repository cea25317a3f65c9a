/*
 * Shows one recommendation tab as two lists: a module list with your-like sections, and a
 * two-column staggered grid of novels whose rows live in novelList. The tab type is passed in by
 * newInstance as an argument string and resolved in initForSave before initRcy builds the
 * adapters, because those adapters capture it. Pull-to-refresh and load-more go to the view model,
 * which reports back through onModuleRes and onNovelRes. A scroll listener slides the floating
 * new-user welfare button out of view and back in as the grid scrolls.
 */
package com.hk.zalratec.module.recommend.tab.top_tab

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import math.ScrollUtils
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.bean.RecommendItem
import com.hk.zalratec.R
import com.hk.zalratec.databinding.FragmentRecommendOtherStyle2Binding
import com.hk.zalratec.module.recommend.tab.binder.RecNovelBinder2
import com.hk.zalratec.module.recommend.tab.binder.RecNovelModuleBinder
import com.hk.zalratec.module.recommend.tab.binder.RecYourLikeBinder
import com.dalreto.base.ui.base.fragment.BaseMvvmFragment
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.scwang.smart.refresh.footer.ClassicsFooter
import analytics.Tracker
import app.loadsir.EmptyCallback
import utils.ConvertUtils
import utils.ViewUtils
import toast.ToastUtils
import welfare.NewUserWelfare
import config.AppConfig

class RecommendOtherStyle2Fragment :
    BaseMvvmFragment<RecommendOtherViewModel2, FragmentRecommendOtherStyle2Binding,RecommendOtherView>(),RecommendOtherView {

    private fun initRcy() {
        multiAdapterHelperModule =
            MultiTypeAdapter2.create(binding.secondRecyclerView).setRefreshEnabled(false)
                .setNoMoreText("没有更多了~").setNoMoreText("暂无更多数据").build().register(
                    RecommendItem::class.java, RecNovelModuleBinder()
                ).register(WrapperYourLike::class.java, RecYourLikeBinder(recommendType.bottomTitle) {
                    viewModel?.complete_type = it
                    viewModel?.loadMoreRecBook(recommendType, true)
                })

        // The grid uses a staggered layout with 2 vertical spans.
        binding.firstRecyclerView.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        multiAdapterHelper = MultiTypeAdapter()
        multiAdapterHelper?.register(
            NovelInfo::class.java, RecNovelBinder2(
                0,
                String.format(
                    "%s_by_module_%s", recommendType.type, recommendType.type
                ),  {
                    // This title lambda reads recommendType when it is called, not when the binder
                    // is built.
                    return@RecNovelBinder2 recommendType.bottomTitle
                }
            )
        )
        binding.firstRecyclerView.adapter = multiAdapterHelper
        // onNovelRes mutates novelList and then notifies multiAdapterHelper.
        multiAdapterHelper?.setItems(novelList)

        binding.ptrNovelList.setRefreshFooter(ClassicsFooter(bActivity))
        // A refresh re-checks the welfare button as well as reloading the tab data.
        binding.ptrNovelList.setOnRefreshListener {
            refreshNewUserWelfare()
            viewModel?.doQueryData(recommendType)
        }
        binding.ptrNovelList.setOnLoadMoreListener {
            viewModel?.loadMoreRecBook(recommendType, false)
        }
        binding.firstRecyclerView.addOnScrollListener(rcyScrollListener)
    }

    var multiAdapterHelper: MultiTypeAdapter? = null
    var multiAdapterHelperModule: MultiTypeAdapter2? = null

    var recommendType = RecType.推荐
    /**
     * Holds the grid's rows; it is cleared on refresh and appended to on load-more.
     */
    val novelList: MutableList<Any> = mutableListOf()

    override fun getLoadSirTarget(): Any {
        return binding.ptrNovelList
    }

    override fun initForSave(bundle: Bundle?) {
        loadSirService.toString()
        refreshNewUserWelfare()
        // An unknown or missing type string falls back to 推荐.
        recommendType = RecType.values().firstOrNull {
            TextUtils.equals(arguments?.getString(KEY_RECOMMEND_TYPE), it.type)
        } ?: RecType.推荐
        // Must follow the type lookup, since initRcy reads recommendType.bottomTitle when it
        // builds the module binder.
        initRcy()
        viewModel?.doQueryData(recommendType)
    }

    override fun onDestroy() {
        // Detaches the scroll listener, which reads binding fields, before the fragment goes away.
        binding.firstRecyclerView.removeOnScrollListener(rcyScrollListener)
        super.onDestroy()
    }

    override fun onLoadRetryClick() {
        viewModel?.doQueryData(recommendType)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_recommend_other_style2
    }

    /**
     * An empty module list shows the empty state instead of clearing the adapter.
     */
    override fun onModuleRes(list: List<Any>, isRefresh: Boolean, hasMore: Boolean) {
        if (list.isNotEmpty()) {
            loadSirService.showSuccess()
            multiAdapterHelperModule?.setItems(list, true, true);
        } else {
            loadSirService.showCallback(EmptyCallback::class.java)
        }
    }

    override fun onNovelRes(
        list: List<NovelInfo>, page: Int, isRefresh: Boolean, hasMore: Boolean,
    ) {
        try {
            if (isRefresh) {
                novelList.clear()
                // A refresh replaces every row, so the whole adapter is notified.
                novelList.addAll(ConvertUtils.toObjectList(list))
                multiAdapterHelper?.notifyDataSetChanged()
                if (list.isNotEmpty()) {
                    loadSirService.showSuccess()
                }
            } else {
                // An empty load-more page only shows a toast; the existing rows stay as they are.
                if (list.isEmpty()) {
                    ToastUtils.show("暂无更多数据")
                } else {
                    val lastSize = novelList.size
                    novelList.addAll(ConvertUtils.toObjectList(list))
                    // Example: with 20 rows and 10 new books, the notification covers positions 20
                    // to 29.
                    multiAdapterHelper?.notifyItemRangeInserted(
                        lastSize, novelList.size - lastSize
                    )
                }
            }
            // Reached for refresh and for load-more, including empty pages, so both the refresh
            // and load-more indicators are finished each time.
            loadSirService.showSuccess()
            binding.ptrNovelList.finishRefresh(true)
            binding.ptrNovelList.finishLoadMore(true);
        } catch (e: Exception) {
            e.printStackTrace()
            // Exceptions are rethrown in debug builds only; otherwise they are just printed.
            if (AppConfig.instance().isDebug) {
                throw e
            }
        }
    }

    private val rcyScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Runs only while the button is visible; translationY moves by the scroll delta and is
            // clamped between 0 and max.
            if (binding.tvNewWelfare.visibility == View.VISIBLE) {
                val translationY = binding.tvNewWelfare.translationY
                if (dy < 0) {
                    //向下滑动曝光
                    if (translationY > 0) {
                        binding.tvNewWelfare.translationY = ScrollUtils.clampMin(translationY + dy, 0f)
                    }
                } else {
                    // Example: at 70 px with dy 30, the new value of 100 is clamped against max,
                    // which is 80 dp converted to pixels.
                    if (translationY < max) {
                        binding.tvNewWelfare.translationY =
                            ScrollUtils.clampMax(translationY + dy, max.toFloat())
                    }
                }
            }
        }

        val max = ConvertUtils.dpToPx(80).toFloat()
    }


    override fun refreshNewUserWelfare() {
        // Each call shows the button and resets its click handler, or hides the button when the
        // welfare is unavailable.
        if (NewUserWelfare.isAvailable()) {
            ViewUtils.show(binding.tvNewWelfare)
            //新人福利
            ViewUtils.onClick(binding.tvNewWelfare) {
                Tracker.event("event_float_new_user_welfare_click")
                NewUserWelfare.show(
                    bActivity, true, true
                )
            }
        } else {
            ViewUtils.hide(binding.tvNewWelfare)
        }
    }

    companion object {
        private const val KEY_RECOMMEND_TYPE = "recommend_type"

        fun newInstance(recommendType: RecType): RecommendOtherStyle2Fragment {
            val fragment = RecommendOtherStyle2Fragment()
            val bundle = Bundle()
            // Only the type string is stored; initForSave matches it back against RecType values.
            bundle.putString(KEY_RECOMMEND_TYPE, recommendType.type)
            fragment.arguments = bundle
            return fragment
        }
    }

}
