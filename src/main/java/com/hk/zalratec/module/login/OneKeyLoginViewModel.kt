/*
 * Runs the two network calls of one-key login through ReaderApi, off the main thread, and delivers
 * the results on the main thread through ioThenMain. doFindMobile trades the carrier token and
 * extra for a mobile number. doOneKeyLogin posts that number, passes the returned UserEntity to
 * the view, then binds analytics and sends a "register" log. Every result goes through the
 * nullable view, so a closed screen simply receives nothing.
 */
package com.hk.zalratec.module.login

import analytics.LogSender
import android.app.Application
import android.text.TextUtils
import api.ReaderApi
import app.common.AppSession
import app.common.ToastUtils
import app.feedback.ServerTime
import app.network.ApiClient
import com.hk.draberex.bean.FindMobile
import com.hk.draberex.bean.UserEntity
import com.hk.draberex.net.req.FromReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.service.req.BaseLogReq
import com.hk.zalratec.service.req.FindMobileReq
import com.dalreto.base.ui.base.BaseViewModel
import ad.util.ioThenMain
import observer.BaseObserver
import analytics.Analytics
import java.util.LinkedHashMap

class OneKeyLoginViewModel(application: Application) : BaseViewModel<OneKeyLoginView>(application) {
    fun doFindMobile(token: String?, extra: String?) {
        val req = FindMobileReq(token, extra)
        ApiClient.getInstance().create(ReaderApi::class.java)
            .getMobileByUni(req)
            .ioThenMain()
            .subscribe(object : BaseObserver<BaseResp<FindMobile>>(this) {
                // Transport or parse errors also go to showMobileFailed, which makes the activity
                // fall back to password login.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    view?.showMobileFailed("一键取号失败")
                }

                override fun onNext(t: BaseResp<FindMobile>) {
                    // Success needs both data and a non-empty mobile; otherwise the server msg,
                    // which may itself be null, is reported as the failure.
                    if (null != t.data&&!TextUtils.isEmpty(t.data.mobile)){
                        view?.showMobile(t.data.mobile)
                    }else{
                        view?.showMobileFailed(t.msg)
                    }
                }
            })
    }

    fun doOneKeyLogin(phoneNumber: String) {
        ApiClient.getInstance().create(ReaderApi::class.java)
            .loginUniversal(FromReq.create().addParam("mobile", phoneNumber))
            .ioThenMain()
            .subscribe(object : BaseObserver<BaseResp<UserEntity>>(this) {
                override fun onError(t: Throwable) {
                    super.onError(t)
                    // Login errors only toast and track; the view gets no callback, so the user
                    // stays on the screen and can tap again.
                    ToastUtils.showShortToast("网络异常，请查看您的网络设置")
                    Analytics.track(
                        "send_failed",
                        t.toString()
                    )
                }

                override fun onNext(t: BaseResp<UserEntity>) {
                    // Server time is synced before the view check, so it still runs after the
                    // screen has gone.
                    ServerTime.getInstance().sync(t.now)
                    if (view == null) return;
                    if (t.isFlag()) {
                        if (null != t.data) {
                            // showLogin stores the user in AppSession first, so getUserEntity
                            // below reads this same user.
                            view?.showLogin(t.data)

                            val req = BaseLogReq("register")
                            // LinkedHashMap keeps the keys in insertion order; when the session
                            // has no user, an empty map is still sent.
                            val map: MutableMap<String, Any> = LinkedHashMap()
                            val userEntity = AppSession.getInstance().getUserEntity()
                            if (null != userEntity) {
                                Analytics.bindUser(userEntity.mobile ?: "")
                                map["s0"] = userEntity.nick
                                map["s1"] = ""
                                map["s2"] = ""
                                map["l0"] = userEntity.gold
                                map["l1"] = userEntity.vip_end_time
                                // Boolean fields are sent as 1 or 0.
                                map["l2"] = if (userEntity.vip) 1 else 0
                                map["l3"] = if (userEntity.contracted) 1 else 0
                            }
                            req.addProperties(map)
                            LogSender.getInstance()
                                .sendIfEnabled(req, true)
                        } else {
                            ToastUtils.showShortToast("服务器开小差了，请稍后重试")
                        }
                    } else {
                        // A failed flag shows the server msg when present, or a fixed fallback
                        // text when it is empty.
                        if (TextUtils.isEmpty(t.msg)) {
                            ToastUtils.showShortToast("系统闹情绪了，我们正在耐心疏导")
                        } else {
                            ToastUtils.showShortToast(t.msg)
                        }
                        Analytics.track(
                            "send_failed",
                            t.msg
                        )
                    }
                }
            })
    }

}
