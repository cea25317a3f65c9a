/*
 * Sends the order request for a chosen pay channel and combo code, then reports failures back to
 * the attached PayMethodView.
 */
package com.hk.zalratec.module.recharge.v2.pay

import android.app.Application
import api.BizApiService
import app.codes.PayChannel
import app.network.ApiClient
import com.hk.draberex.bean.OrderEntity
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.service.req.OrderReq
import com.dalreto.base.ui.base.BaseViewModel
import observer.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers

class PayMethodViewModel(application: Application) : BaseViewModel<PayMethodView>(application) {
    /**
     * Created once per view model from the shared ApiClient instance.
     */
    val mBizApiService: BizApiService
    init {
        this.mBizApiService = ApiClient.getInstance().create(BizApiService::class.java)
    }
    /**
     * toRenew selects the renewal or the normal order endpoint, and both get the same OrderReq
     * built from the channel code and the combo code. Results are observed on the main thread so
     * view callbacks run on the UI thread.
     */
    fun startRecharge(payType: PayChannel, code: String, toRenew: Boolean){
        (if (toRenew) {
            this.mBizApiService.doQueryRenewalPayOrder(OrderReq(payType.code, code))
        } else this.mBizApiService.doQueryPayOrder(OrderReq(payType.code, code))).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResp<OrderEntity>>(this) {
                override fun onNext(t: BaseResp<OrderEntity>) {
                    // A false flag or missing data counts as failure and the server's msg is
                    // passed on; a successful response triggers nothing else here.
                    if(!t.isFlag || t.data == null){
                        view?.onOrderError(t.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Transport errors get a fixed message after BaseObserver's own handling runs.
                    view?.onOrderError("请求错误")
                }
            })
    }
}
