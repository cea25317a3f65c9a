/*
 * Queries ReaderApi for the rank labels of one gender and regroups them into tab groups for
 * GenderRankFragment. The outcome is posted on labelData as a (success, groups) pair. The
 * request's Disposable is registered through addReqDisposable. Each error or response posts a
 * value: failures post false with an empty HashMap.
 */
package com.hk.zalratec.module.rank.gender

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.ReaderApi
import app.network.ApiClient
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.service.req.RankReq
import com.hk.zalratec.service.resp.RankLabel
import com.hk.zalratec.service.resp.TypeRankLabel
import com.dalreto.base.ui.base.BaseViewModel
import com.dalreto.base.ui.base.MvvmView
import observer.BaseObserver
import io.reactivex.disposables.Disposable

class RankGenderViewModel(application: Application) : BaseViewModel<MvvmView>(application) {
    /**
     * The Boolean tells success apart from failure, and the map is empty whenever it is false.
     */
    val labelData = MutableLiveData<Pair<Boolean, MutableMap<String, TypeRankLabel>>>()
    fun doQueryRankLabel(gender: Int) {
        ApiClient.getInstance().create(ReaderApi::class.java).queryRankingLabels(RankReq(gender = gender))
            .subscribe(object : BaseObserver<BaseResp<MutableList<RankLabel>>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addReqDisposable(d)
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    // postValue can be called from any thread, so the observer receives the value
                    // on the main thread.
                    labelData.postValue(Pair(false, HashMap()))
                }

                override fun onNext(baseResp: BaseResp<MutableList<RankLabel>>) {
                    // A flagged response with null data is treated the same as a failure.
                    if (baseResp.isFlag && baseResp.data != null) {
                        // A LinkedHashMap keeps insertion order: the literal "全部" group comes
                        // first, then categories in the order first seen. For example, labels X
                        // with cateList [a, b] and Y with [b] give the keys 全部, a, b, where 全部
                        // holds X and Y, a holds X, and b holds X and Y.
                        val types: MutableMap<String, TypeRankLabel> = LinkedHashMap()
                        val all = TypeRankLabel("全部")
                        types["全部"] = all
                        for (rankLabel in baseResp.data) {
                            // Each copy keeps only id and name, so the groups never carry
                            // cateList.
                            all.rankTypeSet.add(
                                RankLabel().apply {
                                    id = rankLabel.id
                                    name = rankLabel.name
                                }
                            )
                            // A label with a null cateList appears only in the catch-all group.
                            rankLabel.cateList?.forEach { mainCategory ->
                                var mainType = types[mainCategory]
                                if (mainType == null) {
                                    mainType = TypeRankLabel(mainCategory)
                                    types[mainCategory] = mainType
                                }
                                mainType.rankTypeSet.add(
                                    RankLabel().apply {
                                        id = rankLabel.id
                                        name = rankLabel.name
                                    }
                                )
                            }
                        }
                        labelData.postValue(Pair(true, types))
                    } else {
                        labelData.postValue(Pair(false, HashMap()))
                    }
                }
            })
    }
}
