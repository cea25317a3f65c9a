/*
 * Makes the two network calls behind the gender screen. One tells the server that the user's
 * preference changed. The other fetches the user's preference categories for the session gender
 * and passes them to the attached view.
 */
package com.hk.zalratec.module.mine.gender

import android.app.Application
import api.ReaderApi
import app.common.AppSession
import ad.util.ioThenMain
import app.network.ApiClient
import com.hk.draberex.net.req.FromReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.service.resp.CategoryBean
import com.dalreto.base.ui.base.BaseViewModel
import observer.BaseObserver

class GenderSettingViewModel(application: Application) :
    BaseViewModel<GenderSettingView>(application) {

    /**
     * 修改性别
     */
    fun genderChange() {
        // Sends a request with no parameters, and the response is not passed on to the view.
        ApiClient.getInstance().create(ReaderApi::class.java).setUserLike(FromReq.create())
            .subscribe(object : BaseObserver<BaseResp<Any>>() {
                override fun onNext(resp: BaseResp<Any>) {
                    resp.isFlag
                }
            })
    }

    fun userPreferenceCategory() {
        // Reads the gender from AppSession at call time, so calling this after a gender switch
        // loads that gender's categories.
        val params = FromReq.create()
            .addParam("suit_gender", AppSession.getInstance().gender)

        ApiClient.getInstance().create(ReaderApi::class.java).queryUserPreferenceCategories(params)
            .ioThenMain().subscribe(object : BaseObserver<BaseResp<List<CategoryBean>>>(this@GenderSettingViewModel) {
                override fun onNext(result: BaseResp<List<CategoryBean>>) {
                    if (result.isFlag) {
                        // A null data field becomes an empty list, so the view always receives a
                        // list. A failed flag or a detached view means nothing is delivered.
                        view?.onUserPreferenceCategoryRes(result.data.orEmpty())
                    }
                }
            })

    }
}
