/*
 * Fetches account records from ReaderApi in pages of 20 and pushes each page to the attached
 * AccountView. All three queries share one page counter. It starts at 1 and advances only after a
 * usable page reports more data, and nothing in this class resets it. Results are observed on the
 * Android main thread, so the view is updated there. Any failure ends in a short error toast.
 */
package com.hk.zalratec.module.mine.account.fragment

import android.app.Application
import api.ReaderApi
import app.network.ApiClient
import com.hk.draberex.bean.ConsumeOrderRes
import com.hk.draberex.bean.GiveAwayOrderRes
import com.hk.draberex.bean.RechargeOrderEntity
import com.hk.draberex.net.req.BaseQueryReq
import com.hk.draberex.net.resp.BasePageResp
import com.dalreto.base.ui.base.BaseViewModel
import app.common.ToastUtils
import observer.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers

class AccountDetailViewModel(application: Application) : BaseViewModel<AccountView>(application) {
    /**
     * Page to request next; pageIndex == 1 marks a response as a refresh. Example: the first call
     * sends page 1 with isRefresh true. If has_more is true, the next load-more sends page 2 with
     * isRefresh false.
     */
    private var pageIndex = 1
    fun doQueryConsumeOrders(){
        ApiClient.getInstance().create(ReaderApi::class.java).queryPurchasedList(BaseQueryReq(pageIndex,20)).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BasePageResp<List<ConsumeOrderRes>>>(this) {
                override fun onNext(resp: BasePageResp<List<ConsumeOrderRes>>) {
                    // A response is used only when its flag is set and its data is non-null;
                    // otherwise a toast is shown and the page counter stays where it is.
                    if (resp.isFlag&&resp.data!=null) {
                        // If no view is attached the page is dropped, yet the counter below still
                        // advances.
                        view?.showListData(resp.data, pageIndex == 1, resp.has_more())
                        if (resp.has_more()) {
                            pageIndex++
                        }
                    } else {
                        ToastUtils.showShortToast("请求错误")
                    }
                }

                override fun onError(t: Throwable) {
                    // The base observer's handling runs first, then the toast.
                    super.onError(t)
                    ToastUtils.showShortToast("请求错误")
                }
            })
    }

    fun doQueryGiveAwayOrders(){
        ApiClient.getInstance().create(ReaderApi::class.java).queryGiveAwayOrders(BaseQueryReq(pageIndex,20)).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BasePageResp<List<GiveAwayOrderRes>>>(this) {
                override fun onNext(resp: BasePageResp<List<GiveAwayOrderRes>>) {
                    if (resp.isFlag&&resp.data!=null) {
                        view?.showListData(resp.data, pageIndex == 1, resp.has_more())
                        if (resp.has_more()) {
                            pageIndex++
                        }
                    } else {
                        ToastUtils.showShortToast("请求错误")
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    ToastUtils.showShortToast("请求错误")
                }
            })
    }

    fun doQueryRechargeOrders(){
        ApiClient.getInstance().create(ReaderApi::class.java).queryRechargeOrders(BaseQueryReq(pageIndex,20)).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BasePageResp<List<RechargeOrderEntity>>>(this) {
                override fun onNext(resp: BasePageResp<List<RechargeOrderEntity>>) {
                    if (resp.isFlag&&resp.data!=null) {
                        view?.showListData(resp.data, pageIndex == 1, resp.has_more())
                        if (resp.has_more()) {
                            pageIndex++
                        }
                    } else {
                        ToastUtils.showShortToast("请求错误")
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    ToastUtils.showShortToast("请求错误")
                }
            })
    }
}
