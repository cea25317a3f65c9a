/*
 * Fetches the guide's recommended novels and passes them to the attached view, sending any
 * failure, unsuccessful response or empty list to the view's onError.
 */
package com.hk.zalratec.module.guide

import android.app.Application
import api.ReaderApi
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.bean.RecommendReq
import com.hk.draberex.net.resp.BaseResp
import com.dalreto.base.ui.base.BaseViewModel
import app.network.ApiClient
import observer.BaseObserver
import ad.util.ioThenMain
class ReaderGuideViewModel(application: Application) : BaseViewModel<ReaderGuideView>(application) {


    /**
     * The request runs on an IO thread and its result is delivered on the main thread, so the view
     * callbacks can update UI directly.
     */
    fun getReaderNovelList() {
        ApiClient.getInstance().create(ReaderApi::class.java)
            .queryRecommendPosition(RecommendReq("start_read_guide_rec"))
            .ioThenMain()
            .subscribe(object : BaseObserver<BaseResp<List<NovelInfo>>>(this) {
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    // Safe calls on view mean a result that arrives after the view is detached is
                    // dropped.
                    view?.onError()
                }

                override fun onNext(t: BaseResp<List<NovelInfo>>) {
                    if (t.isFlag && t.data != null) {
                        val list = t.data ?: emptyList()
                        if (list.isNullOrEmpty()) {
                            view?.onError()
                            return
                        }
                        // Only a non-empty list reaches the view, which records the guide flag on
                        // receipt.
                        view?.onReaderNovelRes(list)
                    } else {
                        view?.onError()
                    }
                }
            })
    }
}
