/*
 * Links the novel detail view to app-wide RxBus events and to two network requests. On creation it
 * subscribes to six event types and registers each subscription with addReqDisposable. Most
 * handlers only forward to the view through a null-safe call, so nothing happens while no view is
 * attached. The login-invalid handler posts a RefreshRechargeEvent, which this same model also
 * listens for, so that path ends in onLoadFinished as well. Both requests go through BaseObserver
 * with this model as owner: one claims a VIP reward and stores the returned user, and the other
 * fetches a novel and adds it to the bookshelf.
 */
package com.hk.zalratec.ui

import android.app.Application
import ad.util.ioThenMain
import api.ReaderApi
import app.codes.EventType
import app.common.AppSession
import app.common.NovelHelper
import app.common.RxBus
import app.common.ToastUtils
import app.config2.NamedConfig
import app.network.ApiClient
import com.hk.draberex.bean.NovelInfo
import com.hk.draberex.bean.UserEntity
import com.hk.draberex.bean.rxbus.LoginInvalidEvent
import com.hk.draberex.bean.rxbus.ObtainActivitiesSuccess
import com.hk.draberex.bean.rxbus.ReaderExitRec
import com.hk.draberex.bean.rxbus.RefreshRechargeEvent
import com.hk.draberex.bean.rxbus.ReplyRedPointChangeEvent
import com.hk.draberex.bean.rxbus.TabEvent
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.module.mine.MineFragment
import com.hk.zalratec.service.req.QueryNovelInfoReq
import com.hk.zalratec.service.req.VipDaysReq
import com.hk.zalratec.service.resp.QueryNovelInfoResp
import com.dalreto.base.ui.base.BaseViewModel
import observer.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import novel.view.NovelDetailView

class MainViewModel(application: Application) : BaseViewModel<NovelDetailView>(application) {
 init {
     addReqDisposable(RxBus.getInstance().toObservable(ReplyRedPointChangeEvent::class.java).subscribe {
         view?.onReplyRedPointChanged(it)
     })
     addReqDisposable(RxBus.getInstance().toObservable(TabEvent::class.java).subscribe {
        view?.showCommentList(it.tab)
    })
     addReqDisposable(RxBus.getInstance().toObservable(ReaderExitRec::class.java).subscribe {
         view?.onLoadError()
     })
     // Only this subscription sets a scheduler, moving to the main thread because it shows a
     // toast; the others set none.
     addReqDisposable(RxBus.getInstance().toObservable(LoginInvalidEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
         ToastUtils.showCenterToast(it.msg)
         // Posts a NamedConfig tagged with MineFragment's simple class name and an EventType value
         // to EventBus.
         EventBus.getDefault().post(NamedConfig(MineFragment::class.java.simpleName, EventType.刷新用户信息.value))
         // This loops back to the RefreshRechargeEvent subscription below, which calls
         // onLoadFinished on the view.
         RxBus.getInstance().post(RefreshRechargeEvent())
     })
     addReqDisposable(RxBus.getInstance().toObservable(RefreshRechargeEvent::class.java).subscribe {
         view?.onLoadFinished()
     })
     addReqDisposable(RxBus.getInstance().toObservable(ObtainActivitiesSuccess::class.java).subscribe {
         view?.onLoadFinished()
     })
 }


    fun requestVipDays(rewardVipTime: String) {
        // rewardVipTime is sent in VipDaysReq and is also passed back to the view together with
        // the updated user.
        ApiClient.getInstance().create(ReaderApi::class.java).claimAdReward(VipDaysReq(rewardVipTime)).ioThenMain().subscribe(object : BaseObserver<BaseResp<UserEntity>>(this) {

            override fun onError(t: Throwable) {
                super.onError(t)
                // Runs after the base observer's own error handling and shows a short toast.
                ToastUtils.showShortToast("请求错误")
            }

            override fun onNext(resp: BaseResp<UserEntity>) {
                // A response with the flag false or with no data is ignored, so neither the
                // session nor the view changes.
                if (resp.isFlag && resp.data != null) {
                    // The user is stored in AppSession before the view is told, and the store
                    // happens even when no view is attached.
                    AppSession.getInstance().setUser(resp.data!!)
                    view?.showUserInfo(resp.data!!, rewardVipTime)
                }
            }
        })
    }

    fun loadNovelInfo(novelId: String) {
        // The successful result is passed on one second after the response arrives, on the main thread
        // (the shelf's toast and the view need it); errors are not delayed.
        ApiClient.getInstance().create(ReaderApi::class.java).queryNovelInfoWithRec(QueryNovelInfoReq(novelId)).ioThenMain()
            .delay(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<QueryNovelInfoResp<NovelInfo>>(this) {
                override fun onNext(resp: QueryNovelInfoResp<NovelInfo>) {
                    if (resp.isFlag && resp.data != null) {
                        val novelInfo = resp.data!!
                        // Runs whether or not a view is attached, because only the next call is
                        // null-safe.
                        NovelHelper.addToBookshelf(novelInfo, "douyin_recommend")
                        view?.showNovelInfo(novelInfo)
                    }
                }
            })
    }
}
