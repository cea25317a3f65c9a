/*
 * Shows either search suggestions or paged novel results in one view that can be hidden.
 * showAutoFill fills the suggestion list and hides the result list. Tapping a suggestion,
 * pull-to-refresh and load-more all call doSearchBook, which pairs a search request with a
 * recommendation request and hands the merged page to showBooks. The last searched item and the
 * page index are shared by these paths. init must run first, since it builds both adapters and
 * leaves the root hidden.
 */
package com.hk.zalratec.module.search.v2.delegate

import ad.util.gone
import ad.util.ioThenMain
import ad.util.visible
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import api.ReaderApi
import app.callback.KeywordListener
import observer.BaseObserver
import app.presenter.SearchResultPresenter
import app.network.ApiClient
import com.hk.draberex.bean.AutoFill
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.bean.RecommendReq
import com.hk.draberex.bean.SearchModel
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.R
import com.hk.zalratec.adapter.SearchNovelAdapter
import com.hk.zalratec.databinding.DelegateSearchResultBinding
import com.hk.zalratec.module.search.v2.binder.SearchSuggestBinder
import com.hk.zalratec.module.search.v2.binder.SuggestWordCallBack
import com.hk.zalratec.service.req.SearchReq
import com.hk.zalratec.service.resp.SearchPageResp
import com.dalreto.base.ui.delegate.BindingLayoutDelegate
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction

class SearchResultDelegate : BindingLayoutDelegate<DelegateSearchResultBinding>() {
    var keyWord: String? = null
    var multiAdapterHelper: MultiTypeAdapter2? = null
    var novelAdapter: SearchNovelAdapter? = null
    /**
     * Page to request next: reset to 1 on a fresh search, and advanced only when a response
     * reports more pages.
     */
    private var mPageIndex: Int = 1
    var callBack: SearchResultCallBack? = null
    /**
     * Last item searched; refresh and load-more reuse it, so they do nothing until a search has
     * run, because doSearchBook returns on null.
     */
    private var searchItem: AutoFill? = null
    val mBizApiService: ReaderApi = ApiClient.getInstance().create(ReaderApi::class.java)

    private fun initRcy() {
        multiAdapterHelper = MultiTypeAdapter2.create(binding.rvSuggest)
            .setLoadMoreEnabled(false)
            .setNoMoreText("没有更多了")
            .setEmptyText("什么都没搜到，换个词试试～")
            .setEmptyTextSize(14)
            .setEmptyImage(R.mipmap.pic_column_empty)
            .build()
            .register(
                AutoFill::class.java,
                SearchSuggestBinder(
                    object : SuggestWordCallBack {
                        // The suggestion binder reads the current keyword here, getting an empty
                        // string when none has been set.
                        override val keyWord: String
                            get() = this@SearchResultDelegate.keyWord.orEmpty()

                        override fun onItemClick(item: AutoFill) {
                            searchItem = item
                            doSearchBook(item, true)
                        }
                    }
                )
            )
        binding.ptrNovelList.setOnRefreshListener {
            // Old rows are cleared before the first page is fetched again.
            novelAdapter?.clear()
            doSearchBook(searchItem, true)
        }
        binding.ptrNovelList.setOnLoadMoreListener { doSearchBook(searchItem, false) }
        novelAdapter = SearchNovelAdapter(context, object : KeywordListener {
            override fun onKeywordClick(keyword: String?) {

            }

            // Fetches a new recommendation list and replaces the row at position with a NovelInfo
            // of showType 7 holding it; an unflagged or empty response leaves the row as it was.
            override fun onRecFresh(position: Int) {
                mBizApiService.queryRecommendPosition(RecommendReq("search_content_rec", null))
                    .ioThenMain()
                    .subscribe(object : BaseObserver<BaseResp<List<NovelInfo>>>() {
                        override fun onNext(resp: BaseResp<List<NovelInfo>>) {
                            if (resp.isFlag && resp.data != null) {
                                val recommends = NovelInfo().apply {
                                    this.showType = 7
                                    this.recNovels = resp.data
                                }
                                novelAdapter?.updateItem(position, recommends)
                            }
                        }
                    })
            }

        })
        binding.rvNovel.layoutManager = LinearLayoutManager(binding.rvNovel.context)
        binding.rvNovel.adapter = novelAdapter
    }

    fun doSearchBook(item: AutoFill?, fresh: Boolean) {
        item ?: return
        // Setting searchItem here lets callers outside the suggestion list, such as a direct
        // keyword search, become the item that refresh and load-more repeat.
        searchItem = item
        callBack?.keyWordClick(item)
        // Load-more keeps the index the previous response advanced, so it asks for the following
        // page.
        if (fresh) mPageIndex = 1
        val searchReq = SearchReq(mPageIndex, item.keyword, item.searchType, item.searchId)
        // A failed search goes to onError; a failed recommendation gives an empty answer, so the
        // search results still show.
        val req = mBizApiService.search(searchReq)
        val recReq =
            mBizApiService.queryRecommendPosition(RecommendReq("search_content_rec", null)).onErrorReturn { BaseResp() }
        // zip emits once, only after both requests have answered, so results and recommendations
        // reach the list together.
        Observable.zip(
            req,
            recReq,
            BiFunction<SearchPageResp<SearchModel>, BaseResp<List<NovelInfo>>, ZipModel> { searchRes, baseResp ->
                ZipModel(baseResp, searchRes)
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ZipModel>(this) {
                override fun onNext(zipped: ZipModel) {
                    val searchRes = zipped.searchRes ?: return
                    if (zipped.recRes != null) {
                        // The recommendation list rides inside the search page data for the
                        // presenter to place.
                        searchRes.data.recNovels = zipped.recRes!!.data
                    }
                    val data =
                        SearchResultPresenter.buildSearchResult(
                            searchRes.data,
                            mPageIndex == 1,
                            0,
                            item.keyword,
                        )
                    // For example, a fresh search requests page 1; with has_more true the index
                    // becomes 2, and showBooks gets 1 because fresh is true. A load-more then
                    // requests page 2; if has_more is true the index becomes 3 and showBooks gets
                    // 3.
                    if (searchRes.has_more()) {
                        mPageIndex++
                    }
                    showBooks(item.keyword, data, if (!fresh) mPageIndex else 1)
                }

                // Stops both spinners so the list is not left stuck loading after a failed search.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    binding.ptrNovelList.finishLoadMore()
                    binding.ptrNovelList.finishRefresh()
                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.delegate_search_result
    }

    fun gone() {
        mRootView.gone()
    }

    override fun init(savedInstanceState: Bundle?) {
        initRcy()
        gone()
    }

    val isVisible: Boolean
        get() {
            return mRootView.visibility == View.VISIBLE
        }

    fun showAutoFill(autoFills: List<AutoFill>, keyword: String) {
        // With no suggestions the whole view is hidden, not shown empty.
        if (autoFills.isEmpty()) {
            gone()
            return
        }
        // Hides the result list so that only suggestions show.
        binding.ptrNovelList.gone()
        keyWord = keyword
        multiAdapterHelper?.setItems(autoFills, true, true)
        visible()
    }

    fun showBooks(keyword: String, novels: List<NovelInfo>, pageIndex: Int) {
        binding.ptrNovelList.visible()
        novelAdapter?.setKeyword(keyword)
        novelAdapter?.setItems(novels, pageIndex)
        binding.ptrNovelList.finishLoadMore()
        binding.ptrNovelList.finishRefresh()
        visible()
    }

    fun visible() {
        mRootView.visible()
    }

    /**
     * Pairs the two responses so the zip can emit them as one value.
     */
    class ZipModel(
        var recRes: BaseResp<List<NovelInfo>>?,
        var searchRes: SearchPageResp<SearchModel>?,
    )

    /**
     * Told of each item about to be searched, before its request is sent.
     */
    interface SearchResultCallBack {
        fun keyWordClick(item: AutoFill)
    }
}
