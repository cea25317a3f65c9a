/*
 * Loads the recharge screen's data: queryUserInfo fetches the member's VIP info, stores it in the
 * session and reports it to the view, then queryRechargeList asks a lazily built RechargeModel for
 * the price list. The model's show and hide dialog callbacks become view.loadingStatus calls.
 */
package com.hk.zalratec.module.recharge.v2.recharge_list

import android.app.Application
import observer.BaseObserver
import app.feedback.ServerTime
import app.common.AppSession
import api.ReaderApi
import app.network.ApiClient
import com.hk.draberex.bean.UserEntity
import com.hk.draberex.net.req.BaseReq
import com.hk.draberex.net.resp.BaseResp
import com.dalreto.base.ui.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

class RechargeViewModel(application: Application): BaseViewModel<RechargeView>(application) {

    /**
     * Built once, on first access: the activity is read from the view at that moment, so if no
     * view is attached yet, the model is created with a null activity.
     */
    val rechargeModel: RechargeModel by lazy {
        val activity = view?.obtainActivity()
        val model = this@RechargeViewModel
        val callback = object : ModelCallBack {
            override fun hideDialog() {
                view?.loadingStatus(false)
            }
            override fun showDialog() {
                view?.loadingStatus(true)
            }
        }
        RechargeModel(activity, model, true, callback)
    }

    fun queryRechargeList(){
        rechargeModel.getRechargeList {
            view?.onRechargeListReturn(it)
        }
    }

    fun queryUserInfo(){
        ApiClient.getInstance().create(ReaderApi::class.java).getVipInfo(BaseReq())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResp<UserEntity>>(this@RechargeViewModel) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.onObtainError("请求错误")
                }

                override fun onNext(t: BaseResp<UserEntity>) {
                   // Success needs both the flag and non-null data; otherwise the server's msg
                   // goes to the view.
                   if(t.isFlag&&t.data!=null){
                       ServerTime.getInstance().sync(t.now)
                       val user = t.data
                       AppSession.getInstance().user = user
                       view?.onUserRes(user)
                   }
                    else view?.onObtainError(t.msg)
                    // Runs after either branch, so the list loads even when user info failed; an
                    // error that reaches onError skips it.
                    queryRechargeList()
                }
            })
    }

}
