/*
 * Reports each novel id to the reader API's viewed endpoint at most once while this object lives,
 * remembering sent ids in an in-memory list.
 */
package com.hk.zalratec.module.recommend.tab.widget

import ad.util.ioThread
import api.ReaderApi
import observer.BaseObserver
import app.network.ApiClient
import com.hk.draberex.net.req.FromReq
import com.hk.draberex.net.resp.BaseResp

object RecommendBookExposureManager {
    private val bookRecord: MutableList<String> = mutableListOf()

    fun pushBookId(id: String) {
        if (bookRecord.contains(id)) return
        // The id is recorded before the request is made, so a report that fails is not sent again
        // for that id.
        bookRecord.add(id)
        ApiClient.getInstance().create(ReaderApi::class.java)
                .reportViewed(FromReq.create().addParam("novel_id", id))
                .ioThread()
                .subscribe(object : BaseObserver<BaseResp<Any?>>() {
                    // The response body is ignored; only making the call matters here.
                    override fun onNext(resp: BaseResp<Any?>) {
                    }

                })
    }
}
