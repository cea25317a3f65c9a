/*
 * Shows one recommendation tab as a list of module blocks, a "your like" header and then a paged
 * list of books. The tab's RecType arrives as a string argument and is mapped back to the enum in
 * initForSave. After that, initRcy builds the MultiTypeAdapter2 with a binder per item class, and
 * the view model is asked to load. Results come back through onModuleRes for a full reload and
 * onNovelRes for book pages. A floating welfare view slides away as the list scrolls and returns
 * when it scrolls back.
 */
package com.hk.zalratec.module.recommend.tab.top_tab

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import loadsir.NetErrorCallback

import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.bean.RecommendItem
import com.hk.zalratec.R
import com.hk.zalratec.databinding.FragmentRecommendOtherBinding
import com.hk.zalratec.module.recommend.tab.binder.RecNovelBinder
import com.hk.zalratec.module.recommend.tab.binder.RecNovelModuleBinder
import com.hk.zalratec.module.recommend.tab.binder.RecYourLikeBinder
import com.dalreto.base.ui.base.fragment.BaseMvvmFragment
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2

import ad.util.toPx
import ad.util.gone
import ad.util.setClickDebounced
import ad.util.visible

import com.dalreto.base.BaseAppManager
import app.ad2.NewUserWelfareManager
import app.analytics2.AnalyticsHelper

class RecommendOtherFragment : BaseMvvmFragment<RecommendOtherViewModel,FragmentRecommendOtherBinding,RecommendOtherView>(),
    RecommendOtherView {


    companion object{
        private const val KEY_RECOMMEND_TYPE = "recommend_type"
        /**
         * Only the enum's type string goes into the arguments; initForSave finds the matching
         * RecType again.
         */
        fun newInstance(recommendType: RecType) : RecommendOtherFragment{
            val fragment =  RecommendOtherFragment()
            val bundle = Bundle()
            bundle.putString(KEY_RECOMMEND_TYPE,recommendType.type)
            fragment.arguments = bundle
            return fragment
        }
    }

    var multiAdapterHelper : MultiTypeAdapter2?=null

    var recommendType = RecType.推荐

    override val layoutId: Int get() = R.layout.fragment_recommend_other

    override fun initForSave(bundle: Bundle?) {
        loadSirService.toString()
        refreshNewUserWelfare()
        // Compares the stored string against each RecType.type; missing arguments or an unknown
        // string fall back to RecType.推荐.
        val recommendType = RecType.values().find { TextUtils.equals(arguments?.getString(KEY_RECOMMEND_TYPE),it.type) }
        this.recommendType = recommendType ?: RecType.推荐

        // The adapter is built before the first query so the result callbacks find it; the binders
        // also capture the recommendType resolved just above.
        initRcy()
        viewModel?.doQueryData(this.recommendType)
    }

    private fun initRcy() {
        multiAdapterHelper = MultiTypeAdapter2.create(binding.ptrNovelList, binding.recyclerView)
            .setLoadMoreEnabled(true)
            .setNoMoreText("没有更多了~")
            .setRefreshListener(object : MultiTypeAdapter2.RefreshListener {
                // Pull-to-refresh re-checks the welfare entry and reruns the full query, which
                // resets the view model's pageIndex to 1.
                override fun onFresh() {
                    refreshNewUserWelfare()
                    viewModel?.doQueryData(recommendType)
                }
                override fun onFreshPre(refreshing: Boolean) {
                }
            })
            .setOnLoadMoreListener {
                viewModel?.loadMoreRecBook(recommendType, false)
            }
            .setNoMoreText("暂无更多数据")
            .build()
            .register(NovelInfo::class.java, RecNovelBinder(recommendType.type))
            .register(RecommendItem::class.java,RecNovelModuleBinder())
            .register(WrapperYourLike::class.java, RecYourLikeBinder(recommendType.bottomTitle) {
                viewModel?.complete_type = it
                viewModel?.loadMoreRecBook(recommendType, true)
            })

        binding.recyclerView.addOnScrollListener(rcyScrollListener)
    }

    override fun onDestroy() {
        binding.recyclerView.removeOnScrollListener(rcyScrollListener)
        super.onDestroy()
    }

    /**
     * Moves tvNewWelfare by the scroll delta, clamped between 0 and max; e.g. offset 30 with dy
     * -50 gives -20, coerced to 0, and scrolling down stops growing the offset at max.
     */
    private val rcyScrollListener = object : RecyclerView.OnScrollListener(){
        val max = 80.toPx().toFloat()
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // A hidden welfare view is left untouched.
            if (binding.tvNewWelfare.visibility == View.VISIBLE){
                val offset = binding.tvNewWelfare.translationY
                if (dy < 0){
                    if (offset > 0){
                        binding.tvNewWelfare.translationY = (offset + dy).coerceAtLeast(0f)
                    }
                }else{
                    if (offset < max) {
                        binding.tvNewWelfare.translationY = (offset + dy).coerceAtMost(max)
                    }
                }
            }

        }
    }


    /**
     * The load-state callbacks are shown over the pull-to-refresh container.
     */
    override fun getLoadSirTarget(): Any {
        return binding.ptrNovelList
    }


    /**
     * On fresh, items before bookStartIndex (modules plus the header) are kept and the new books
     * follow them. For example, 3 modules and the header give bookStartIndex 4, so items 0 to 3
     * stay. The last argument to setItems is the inverse of hasMore.
     */
    override fun onNovelRes(list: List<NovelInfo>, bookStartIndex: Int, fresh: Boolean, hasMore: Boolean) {
       try {
           if (fresh){
               val mList = ArrayList<Any>()
               multiAdapterHelper?.getItems()?.subList(0,bookStartIndex)?.let {
                   mList.addAll(it)
               }
               mList.addAll(list)
               multiAdapterHelper?.setItems(mList as MutableList<Any>?,true,!hasMore)
           }else{
               multiAdapterHelper!!.setItems(list as MutableList<Any>?,false,!hasMore)
           }
       }catch (e:Exception){
           e.printStackTrace()
           if (BaseAppManager.getInstance().isDebug)
               throw e
       }
    }

    override fun onModuleRes(list: List<Any>, fresh: Boolean, hasMore: Boolean) {
        // An empty list reaches here only from the view model's onError, because a successful
        // query always adds the WrapperYourLike item.
        if (list.isNotEmpty()){
            loadSirService.showSuccess()
            multiAdapterHelper?.setItems(list,fresh,!hasMore)
        }else{
            loadSirService.showCallback(NetErrorCallback::class.java)
        }
    }

    override fun onLoadRetryClick() {
        viewModel?.doQueryData(recommendType)
    }

    /**
     * Called on init, on each refresh and from the view model's welfare event; the click tracks an
     * analytics event before opening the welfare screen.
     */
    override fun refreshNewUserWelfare() {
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
