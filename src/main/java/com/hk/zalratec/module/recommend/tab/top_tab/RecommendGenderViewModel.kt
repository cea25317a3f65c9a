/*
 * Builds the gender-specific recommend page and pushes it to the attached view as one mixed list
 * of rank, limit-free, library and recommended-book items. Gender or user-label events trigger
 * doQueryRankLabel, which refreshes rankData's labels and user categories and then calls
 * doQueryAll, so the whole page is rebuilt with the new labels. doQueryAll fires four requests in
 * parallel and assembles their results in a fixed order. lastRecommendLevel and lastReqBooks carry
 * paging state between recommend-book calls, and doQueryAll, loadMoreRecBook and getNovelReq share
 * it. Every request falls back to Gender.BOY.code when no view is attached.
 */
package com.hk.zalratec.module.recommend.tab.top_tab

import android.app.Application

import app.network.ApiClient

import com.hk.draberex.bean.LibraryUnionRes
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.bean.RankBook
import com.hk.draberex.bean.RecBookRes
import com.hk.draberex.bean.RecommendBookReq
import com.hk.draberex.bean.RecommendItem
import com.hk.draberex.bean.RecommendReq
import com.hk.draberex.bean.rxbus.GenderChangeEvent
import com.hk.draberex.bean.rxbus.NewUserWelfareObtain
import com.hk.draberex.bean.rxbus.UserLabelChangeEvent
import com.hk.draberex.net.req.FromReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.module.recommend.tab.RankData
import com.hk.zalratec.module.recommend.tab.binder.categoryLabel
import com.hk.zalratec.service.req.RankReq
import com.dalreto.base.ui.base.BaseViewModel

import ad.util.ioThenMain
import app.common.RxBus

import app.codes.Gender

import app.database.DatabaseManager2

import api.ReaderApi

import observer.BaseObserver

import io.reactivex.Observable

import analytics.Analytics

class RecommendGenderViewModel(application: Application):
    BaseViewModel<RecommendGenderView>(application) {
    var rankData: RankData = RankData()
    /**
     * Sent as recommend_level by getNovelReq. It starts at 0 and is replaced by the level from
     * each successful recommend response, so the next fetch continues from the last one.
     */
    private var lastRecommendLevel = 0;
    /**
     * Holds the ids of the latest recommend batch only, not every book seen. Each successful
     * response clears and refills it, and it is sent back as viewedBookIds.
     */
    private val lastReqBooks = mutableListOf<String>();
    /**
     * Copied into every recommend request. Nothing in this class changes it, so callers must set
     * it before the next fetch.
     */
    var complete_type = 0;
    /**
     * List position of the first recommended book, which is the entry right after the
     * WrapperYourLike header. doQueryAll sets it and loadMoreRecBook passes it to the view.
     */
    var bookStartIndex = 0;
    init {
        // Each subscription is registered through addReqDisposable so it is tied to the view
        // model's lifecycle.
        addReqDisposable(RxBus.getInstance().toObservable(GenderChangeEvent::class.java).subscribe{
            doQueryRankLabel()
        })
        addReqDisposable(RxBus.getInstance().toObservable(UserLabelChangeEvent::class.java).subscribe{
            doQueryRankLabel()
        })

        val userRegObtain = RxBus.getInstance().toObservable(NewUserWelfareObtain::class.java).subscribe {
            view?.refreshNewUserWelfare();
        }
        addReqDisposable(userRegObtain)
    }

    /**
     * Snapshots the current paging state into a fresh request. Call it only after the previous
     * response has updated lastRecommendLevel and lastReqBooks.
     */
    private fun getNovelReq(): RecommendBookReq {
        val req = RecommendBookReq()
        req.recommend_level = lastRecommendLevel;
        req.complete_type = complete_type;
        req.viewedBookIds = lastReqBooks;
        req.suit_gender = view?.getGender() ?: Gender.BOY.code
        // Synchronous bookshelf query on the calling thread. A null result leaves bookIds null.
        val list = DatabaseManager2.getInstance().bookshelfManager.queryAll()
        // ids of the first ten bookshelf entries
        val value = (list?.take(10)?.map { it.id.toString() })
        req.bookIds = value as ArrayList<String>?
        return req
    }

    /**
     * Each request uses onErrorReturn with an empty BaseResp, so one failing call cannot fail the
     * zip. Its section is then skipped by the isFlag and data checks below.
     */
    fun doQueryAll() {
        //加载上排 + 下面的
        val rankReq = ApiClient.getInstance().create(ReaderApi::class.java)
            .queryRanking(
                RankReq(
                    0,
                    view?.getGender() ?: Gender.BOY.code,
                    if (rankData.labels.size > 0) rankData.labels.get(0)
                        .id else 101,
                    rankData.textUserCategoryList(categoryLabel[view?.getGender() ?: Gender.BOY.code]).first()
                )
            ).onErrorReturn { BaseResp() }

        // refresh_type 0 requests the full aggregation, unlike the partial refreshes sent by
        // doQueryUnionInfo.
        val libraryUnionRes = ApiClient.getInstance().create(ReaderApi::class.java)
            .queryLibraryAggregation(
                FromReq.create().addParam("refresh_type", 0)
                    .addParam("suit_gender", view?.getGender() ?: Gender.BOY.code)
            ).onErrorReturn { BaseResp() }
        val novelRes = ApiClient.getInstance().create(ReaderApi::class.java)
            .getRecommendBook(getNovelReq()).onErrorReturn { BaseResp() }
        val limitFreeRes = ApiClient.getInstance().create(ReaderApi::class.java)
            .queryRecommendPosition(
                RecommendReq(
                    "limit_free_rec",
                    suit_gender = view?.getGender() ?: Gender.BOY.code
                )
            ).onErrorReturn { BaseResp() }
        // Emits once, after all four responses arrive, bundling them in the order they are listed.
        val zip = Observable.zip(
            rankReq,
            libraryUnionRes,
            novelRes, limitFreeRes
        ) { rankRes, unionRes, novelRes, limitRes ->
            ZipModel(rankRes, unionRes, novelRes, limitRes)
        }
        zip.ioThenMain().subscribe(object : BaseObserver<ZipModel>(this) {
            override fun onNext(zipModel: ZipModel) {
                // Order of the page: rank block, limit-free, authors, potential new books, book
                // groups, hot tags, raw library items, the your-like header, then recommended
                // books.
                val list = mutableListOf<Any>()

                if (zipModel.rankRes.isFlag && zipModel.rankRes.data != null) {
                    // The same rankData instance is refilled in place, so doQueryRank and the view
                    // keep sharing one object.
                    this@RecommendGenderViewModel.rankData.books.clear()
                    this@RecommendGenderViewModel.rankData.books.addAll(zipModel.rankRes.data!!)
                    list.add(this@RecommendGenderViewModel.rankData)
                }

                if (zipModel.limitRes.isFlag && !zipModel.limitRes.data.isNullOrEmpty()) {
                    list.add(LimitFreeBook(zipModel.limitRes.data!!))
                }
                if (zipModel.unionRes.isFlag && zipModel.unionRes.data != null) {
                    val data = zipModel.unionRes.data!!
                    if (!data.authorList.isNullOrEmpty()) {
                        list.add(WrapperAuthor(data.authorList!!))
                    }

                    // Appears only when the aggregation response carries potential new books, and
                    // is tagged with the library-recommend source strings.
                    if (!data!!.potentialNewBook.isNullOrEmpty()) {
                        list.add(
                            RecommendItem(
                                "潜力新书",
                                data.potentialNewBook!!,
                                "potential_new_book",
                                "library_recommend",
                                1,
                                true
                            )
                        )
                    }
                    if (!data.bookList.isNullOrEmpty()) {
                        list.add(WrapperBookGroup(data.bookList!!))
                    }
                    if (!data.hotTagList.isNullOrEmpty()) {
                        list.add(WrapperHotTag(data.hotTagList!!))
                    }
                    if (!data.libraryItem.isNullOrEmpty()) {
                        list.addAll(data.libraryItem!!)
                    }
                }

                // The header is added even when the recommend call fails. For example, rank,
                // limit-free and author blocks plus the header give size 4, so bookStartIndex is
                // 4.
                list.add(WrapperYourLike(true))
                bookStartIndex = list.size
                if (zipModel.novelRes.isFlag && zipModel.novelRes.data != null) {
                    // Saves the returned level and ids so the next getNovelReq continues from this
                    // batch.
                    lastRecommendLevel = zipModel.novelRes.data!!.recommend_level;
                    lastReqBooks.clear();
                    zipModel.novelRes.data!!.recommends.forEach {
                        lastReqBooks.add(it.id)
                    }
                    list.addAll(zipModel.novelRes.data!!.recommends)
                }
                view?.onAllRes(
                    list
                )
            }
        })
    }


    /**
     * Reloads one ranking tab. index selects the label in rankData.labels, and categoryName
     * selects the category. Nothing happens while labels are empty.
     */
    fun doQueryRank(index: Int, categoryName: String) {
        rankData.run {
            if (labels != null && labels.isNotEmpty()) {
                Analytics.trackEvent("ranking", null)
                // Uses rank type 0 and the same gender fallback as doQueryAll.
                val req = RankReq(0, view?.getGender() ?: Gender.BOY.code, labels.get(index).id, categoryName)
                val changeModel =
                    ApiClient.getInstance().create(ReaderApi::class.java).queryRanking(req)
                // There is no onErrorReturn here, so a failed call reaches BaseObserver's error
                // handling and the view is not notified.
                changeModel.ioThenMain()
                    .subscribe(object : BaseObserver<BaseResp<List<RankBook>>>() {
                        override fun onNext(t: BaseResp<List<RankBook>>) {
                            // The current books stay unchanged unless the response succeeds with a
                            // non-empty list.
                            if (t.isFlag && t.data.isNotEmpty()) {
                                this@RecommendGenderViewModel.rankData.books.clear()
                                this@RecommendGenderViewModel.rankData.books.addAll(t.data!!)
                                view?.onRankChange(this@RecommendGenderViewModel.rankData)
                            }
                        }
                    })
            }
        }
    }


    /**
     * Zips the user-preference categories with the ranking labels and then rebuilds the page.
     * labels must be filled before doQueryAll, because doQueryAll reads the first label's id.
     */
    fun doQueryRankLabel() {
        val responseResp = ApiClient.getInstance().create(ReaderApi::class.java)
            .queryUserPreferenceCategories(FromReq.create().addParam("suit_gender", view?.getGender() ?: Gender.BOY.code))
            .onErrorReturn { BaseResp() }
        val categoryResp = ApiClient.getInstance().create(ReaderApi::class.java)
            .queryRankingLabels(
                RankReq(
                    suit_gender = view?.getGender() ?: Gender.BOY.code
                )
            )
            .onErrorReturn { BaseResp() }
        val zip = Observable.zip(responseResp, categoryResp)
        { resp1, resp2 -> ZipModel2(resp2, resp1) }
        zip.ioThenMain().subscribe(object :BaseObserver<ZipModel2>(this){
            override fun onNext(zipModel2: ZipModel2) {
                // Labels are replaced only with a non-empty list, so a failed or empty response
                // keeps the old labels.
                if(zipModel2.rankList.isFlag && zipModel2.rankList.data.isNotEmpty()){
                    this@RecommendGenderViewModel.rankData.labels.clear()
                    this@RecommendGenderViewModel.rankData.labels.addAll(zipModel2.rankList.data!!)
                }
                // User categories are replaced whenever the call reports success, even if the new
                // list is empty.
                if(zipModel2.categoryList.isFlag) {
                    this@RecommendGenderViewModel.rankData.userCategory.clear()
                    this@RecommendGenderViewModel.rankData.userCategory.addAll(zipModel2.categoryList.data)
                }
                // Runs after every emission, including when both calls failed, so the page always
                // reloads.
                doQueryAll()
            }
        })
    }


    /**
     * Refreshes one library section in place at position. refreshType 1 returns potential new
     * books and 2 returns authors. Other values produce no view callback.
     */
    fun doQueryUnionInfo(refreshType: Int, position: Int) {
        ApiClient.getInstance().create(ReaderApi::class.java)
            .queryLibraryAggregation(
                FromReq.create().addParam("refresh_type", refreshType)
                    .addParam("suit_gender", view?.getGender() ?: Gender.BOY.code)
            )
            .ioThenMain()
            .subscribe(object :BaseObserver<BaseResp<LibraryUnionRes>>(){
                override fun onNext(t: BaseResp<LibraryUnionRes>) {
                    val data = t.data
                    if (t.isFlag && data != null) {
                        // Unlike doQueryAll, this item is built with empty source tags.
                        if (refreshType == 1) {
                            if (!data!!.potentialNewBook.isNullOrEmpty()) {
                                view?.onNewBookChange(
                                    RecommendItem(
                                        "潜力新书",
                                        data.potentialNewBook!!,
                                        "",
                                        "",
                                        1,
                                        true
                                    ), position
                                )
                            }
                        }
                        if (refreshType == 2) {
                            if (!data.authorList.isNullOrEmpty()) {
                                view?.onAuthorList(WrapperAuthor(data.authorList!!), position)
                            }
                        }
                    }
                }
            })
    }


    /**
     * Fetches the next recommend page from the current paging state. Overlapping calls would both
     * read the same lastReqBooks, because the state updates only when a response arrives.
     */
    fun loadMoreRecBook(refresh:Boolean) {
        val changeModel = ApiClient.getInstance().create(ReaderApi::class.java)
            .getRecommendBook(getNovelReq())
        changeModel.ioThenMain()
            .subscribe(object : BaseObserver<BaseResp<RecBookRes>>() {
                override fun onNext(t: BaseResp<RecBookRes>) {
                    if (t.isFlag && t.data != null) {
                        val list = mutableListOf<NovelInfo>()
                       // Updates the paging state exactly as doQueryAll does, before the view is
                       // notified.
                       lastRecommendLevel = t.data!!.recommend_level;
                       lastReqBooks.clear();
                       t.data!!.recommends.forEach {
                           lastReqBooks.add(it.id)
                        }
                        list.addAll(t.data!!.recommends)
                        // The view gets the new books together with bookStartIndex and the refresh
                        // flag, and decides whether to append them or replace the existing ones.
                        view?.loadRecBook(
                            list,
                            bookStartIndex, refresh
                        )
                    }
                }
            })
    }
}
