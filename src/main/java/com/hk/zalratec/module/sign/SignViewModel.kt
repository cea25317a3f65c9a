/*
 * Runs the daily sign-in flow and its optional rewarded-video bonus, and reports each result to
 * the attached view on the main thread. signToday calls the sign-in endpoint, grants the base read
 * time, refreshes the sign detail and opens a success dialog whose ad button calls showRewardAd.
 * showRewardAd stores the task in signTask, and the ad callback's close handler later passes that
 * field to completeAdReward once a reward is earned. The notice toggle in either dialog goes
 * through signNoticeChange, and the ad helper is released in onCleared.
 */
package com.hk.zalratec.module.sign

import android.app.Application

import app.network.ApiClient

import com.hk.draberex.bean.ActivityRes
import com.hk.draberex.bean.rxbus.SignStatusChangeEvent
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.service.req.ActivityReq
import com.dalreto.base.ui.base.BaseViewModel

import app.common.RxBus
import app.common.ToastUtils

import observer.BaseObserver

import io.reactivex.android.schedulers.AndroidSchedulers

import app.analytics2.AnalyticsHelper
import kotlin.random.Random
import api.ReaderApi

import ad.reward2.AdPlatform
import ad.reward2.RewardAdManager
import ad.reward2.SignAdHelper
import ad.callback.RealTimeAdCallback

import com.hk.zalratec.ad.entity.RewardAdModel

class SignViewModel(application: Application) : BaseViewModel<SignView>(application) {

    /**
     * Holds the task of the most recent showRewardAd call for the ad close callback. It stays null
     * until that first call, and while it is null completeAdReward does nothing.
     */
    private var signTask: ActivityRes.TasksDTO? = null

    /**
     * The helper is built on first access by isAdEnable, showRewardAd or onCleared. Its callback
     * drives the loading dialog and the toasts, and it grants the reward when the ad closes.
     */
    private val adManager: SignAdHelper by lazy {
        SignAdHelper(object : RealTimeAdCallback {
            override fun onRealTimeAdShow(item: RewardAdModel?) {
                if (null != item) {
                    // Each platform id has its own ad object and show call. If the matching object
                    // is null, or the id fits none of the three, nothing is shown.
                    if (item.getPlatform() == AdPlatform.GDT.id && item.gdtRewardVideoAd != null) {
                        item.gdtRewardVideoAd.showAD()
                    } else if (item.getPlatform() == AdPlatform.TOUTIAO.id && item.ttRewardVideoAd != null) {
                        // This platform needs an Activity. If no view is attached,
                        // view?.obtainActivity() passes null.
                        item.ttRewardVideoAd.showRewardVideoAd(view?.obtainActivity())
                    } else if (item.getPlatform() == AdPlatform.BD.id && item.bdRewardVideoAd != null) {
                        item.bdRewardVideoAd.show()
                    }
                }
            }

            override fun onRealTimeAdTimeOut() {
                view?.hideLoadingDialog()
                ToastUtils.showCenterToast("请求超时，请稍后再试！")
            }

            fun onRealTimeError() {
                view?.hideLoadingDialog()
                ToastUtils.showCenterToast("请求错误，请稍后再试！")
            }

            override fun onRealTimeRequestAd() {
                view?.showLoadingDialog()
            }

            // The reward depends only on hasAdReward, and isVideoComplete is ignored. The task
            // comes from the signTask field, so it is the one last given to showRewardAd.
            override fun onRealTimeAdClose(adId: String?, hasAdReward: Boolean, isVideoComplete: Boolean) {
                view?.hideLoadingDialog()
                if (hasAdReward) {
                    completeAdReward(signTask)
                }
            }

            override fun onRealTimeSkip(adId: String?) {
                view?.hideLoadingDialog()
                ToastUtils.showCenterToast("跳过广告是无法获取奖励的哦")
            }
        })
    }

    fun completeAdReward(signTask: ActivityRes.TasksDTO?) {
        if (null == signTask) {
            return
        }
        ApiClient.getInstance().create(ReaderApi::class.java)
            .completeAdTask(ActivityReq("sign", signTask.id))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResp<Any?>>(this) {
                override fun onError(t: Throwable) {
                    super.onError(t)
                    view?.onSignOperaError("请求错误")
                }

                override fun onNext(t: BaseResp<Any?>) {
                    if (t.isFlag) {
                        AnalyticsHelper.trackEventValues("event_user_sign", "签到看视频", signTask.title)
                        // randomTime stays 0 unless ad_reward_type is 1. That value is still
                        // passed to SignRewardDialog.
                        var randomTime: Int = 0
                        // Random multiplier applied to the read-time reward
                        if (signTask.ad_reward_type == 1) {
                            // The Random is seeded with the current time, and nextInt(1,
                            // reward_times + 1) returns a value from 1 to reward_times inclusive.
                            // For example, with reward_times 3 and sign_reward_read_time 10, the
                            // free time added is 10, 20 or 30. If reward_times is below 1, the
                            // upper bound is not above 1, so nextInt throws.
                            randomTime = Random(System.currentTimeMillis()).nextInt(1, signTask.reward_times + 1)
                            RewardAdManager.getInstance().addFreeTime(signTask.sign_reward_read_time * randomTime, false)
                        }

                        view?.let {
                            // The dialog opens only while a view is attached. Its notice toggle is
                            // sent on to signNoticeChange.
                            object : SignRewardDialog(it.obtainActivity(), signTask, view?.isOpenNotice ?: false, randomTime) {
                                override fun onSignNoticeChange(open: Boolean) {
                                    signNoticeChange(open)
                                }
                            }.show()
                        }
                        // The detail is refreshed and the status event posted only when the server
                        // accepted the ad task.
                        getSignDetail()
                        RxBus.getInstance().post(SignStatusChangeEvent())
                    } else {
                        view?.onSignOperaError(t.msg)
                    }
                }

            })
    }

    fun getSignDetail() {
        // task_type = 1 is passed as a named argument, and the task id is left at its default.
        ApiClient.getInstance().create(ReaderApi::class.java).getActivityInfo(ActivityReq("sign", task_type = 1))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResp<ActivityRes>>(this) {
                override fun onError(t: Throwable) {
                    super.onError(t)
                    view?.onSignDetailError("请求错误")
                }

                override fun onNext(t: BaseResp<ActivityRes>) {
                    // Success needs both the flag and non-null data. Otherwise the server message
                    // goes to onSignDetailError.
                    if (t.isFlag && t.data != null) {
                        view?.onSignDetailRes(t.data)
                    } else {
                        view?.onSignDetailError(t.msg)
                    }
                }

            })
    }

    fun isAdEnable(): Boolean {
        return adManager.isAdAvailable()
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the ad helper together with the ViewModel.
        adManager.release()
    }

    fun showRewardAd(signTask: ActivityRes.TasksDTO) {
        this.signTask = signTask
        if (adManager.isAdAvailable()) {
            adManager.showAd()
        } else {
            ToastUtils.showShortToast("广告暂时不可用")
        }
    }

    fun signNoticeChange(openNotice: Boolean) {
        // The second argument is 0 instead of a task id, and the third sends the toggle as 1 or 0.
        ApiClient.getInstance().create(ReaderApi::class.java).getSignNotice(ActivityReq("sign", 0, if (openNotice) 1 else 0))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResp<Any?>>(this) {
                override fun onError(t: Throwable) {
                    super.onError(t)
                    view?.onSignOperaError("请求错误")
                }

                override fun onNext(t: BaseResp<Any?>) {
                    if (t.isFlag) {
                        // The view learns the new notice state only after the server accepts it. A
                        // rejected toggle reports an error instead.
                        view?.onSignChange(openNotice)
                    } else {
                        view?.onSignOperaError(t.msg)
                    }
                }

            })
    }

    fun signToday(signTask: ActivityRes.TasksDTO) {
        ApiClient.getInstance().create(ReaderApi::class.java).signIn(ActivityReq("sign", signTask.id))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResp<Any?>>(this) {
                override fun onError(t: Throwable) {
                    super.onError(t)
                    view?.onSignOperaError("签到错误")
                }

                override fun onNext(t: BaseResp<Any?>) {
                    if (t.isFlag) {
                        // The base read time is granted once here, with no multiplier. Any
                        // multiplied bonus comes only through completeAdReward.
                        RewardAdManager.getInstance().addFreeTime(signTask.sign_reward_read_time, false)
                        AnalyticsHelper.trackEventValues("event_user_sign", "签到完成", signTask.title)
                        getSignDetail()
                        view?.let {
                            // isAdEnable() is read once when the dialog is built. The dialog's ad
                            // button calls showRewardAd, which can lead to completeAdReward.
                            object : SignSuccessDialog(it.obtainActivity(), signTask, view?.isOpenNotice ?: false, isAdEnable()) {
                                override fun onAdRewardClick(task: ActivityRes.TasksDTO) {
                                    showRewardAd(task)
                                }

                                override fun onSignNoticeChange(open: Boolean) {
                                    signNoticeChange(open)
                                }

                            }.show()
                        }
                    } else {
                        view?.onSignOperaError(t.msg)
                    }
                    // The status event is posted after any response that reaches onNext, whether
                    // it succeeded or was rejected. It is not posted from onError.
                    RxBus.getInstance().post(SignStatusChangeEvent())
                }

            })
    }
}
