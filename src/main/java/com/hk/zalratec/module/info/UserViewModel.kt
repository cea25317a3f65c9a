/*
 * Sends profile reads and updates through ReaderApi, observes them on the main thread, and reports
 * each outcome to the attached UserInfoView. A false flag, or a query with no data, goes to
 * onError with the server message. A thrown error passes through BaseObserver first and then
 * reports a generic message.
 */
package com.hk.zalratec.module.info

import android.app.Application
import api.ReaderApi
import app.network.ApiClient
import com.hk.draberex.bean.rxbus.UserInfoEntity
import com.hk.draberex.net.req.BaseReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.service.req.UserInfoReq
import com.dalreto.base.ui.base.BaseViewModel
import observer.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers

class UserViewModel(application: Application) : BaseViewModel<UserInfoView>(application) {


    /**
     * On success the sent entity, not server data, goes to onUserInfoShow. For example, a
     * nickname-only edit leaves the avatar, gender and birthday views unchanged.
     */
    fun onInfoChange(userInfoEntity: UserInfoEntity) {
        val avatar = userInfoEntity.avatar
        val nick = userInfoEntity.nick
        val birthday = userInfoEntity.birthday
        ApiClient.getInstance().create(ReaderApi::class.java)
            .updateUserInfo(UserInfoReq(avatar, birthday, nick).apply {
                this.gender = userInfoEntity.gender
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResp<Any?>>(this) {

                override fun onNext(it: BaseResp<Any?>) {
                    if (it.isFlag) {
                        view?.onUserInfoShow(userInfoEntity)
                    } else {
                        view?.onError(it.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.onError("请求错误")
                }
            })
    }


    fun queryUserInfo() {
        ApiClient.getInstance().create(ReaderApi::class.java)
            .getUserInfo(BaseReq())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResp<UserInfoEntity>>(this) {

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.onError("请求错误")
                }

                override fun onNext(it: BaseResp<UserInfoEntity>) {
                    val userInfoEntity = it.data
                    if (it.isFlag && userInfoEntity != null) {
                        userInfoEntity.changeDateTime()
                        view?.onUserInfoShow(userInfoEntity)
                    } else {
                        view?.onError(it.msg)
                    }
                }
            })
    }
}
