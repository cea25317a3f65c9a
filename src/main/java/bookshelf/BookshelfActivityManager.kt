/*
 * Fetches three recharge activities by code and caches each successful result in an in-memory map
 * under that code. The getters hide them from VIP or not-logged-in users and drop activities
 * without vip recharge content. loadActivities sends requests only while the map is empty; each
 * callback stores its result on the main thread and posts ObtainActivitiesSuccess so listeners can
 * re-read the getters. The two bookshelf VIP getters also return null outside the Douyin channel.
 * A separate path exchanges a WeChat auth code for tokens, saves them to preferences and syncs
 * them through IntegralManager.
 */
package bookshelf

import android.content.Context
import api.ReaderApi
import api.WxAuthApi
import app.common.AppSession
import app.common.PrefsHelper
import app.common.RxBus
import app.common.ToastUtils
import app.net.HttpClientFactory
import app.network.ApiClient
import app.reward2.IntegralManager
import ad.util.ioThenMain
import com.hk.draberex.bean.ActivityBean
import com.hk.draberex.bean.WxAuthRes
import com.hk.draberex.bean.rxbus.ObtainActivitiesSuccess
import com.hk.draberex.cache.RechargeNewUserActDialog
import com.hk.draberex.net.req.FromReq
import com.hk.draberex.net.resp.BaseResp
import com.hk.zalratec.ChannelType
import io.reactivex.android.schedulers.AndroidSchedulers
import observer.BaseObserver
import java.util.LinkedHashMap

object BookshelfActivityManager {
    /**
     * Written only by the callbacks below, which observe on the main thread.
     */
    private val activityMap: MutableMap<String, ActivityBean> =
        LinkedHashMap()

    /**
     * The user is checked first, so a VIP or logged-out user gets null even for a complete
     * activity. Otherwise the bean is returned only when both rechargeContentDetail and its
     * vipRechargeContent are non-null.
     */
    private fun checkValid(activityBean: ActivityBean?): ActivityBean? {
        if (AppSession.getInstance().isVip ||
            AppSession.getInstance().needsLogin()
        ) {
            return null
        }
        return if (
            activityBean == null ||
            activityBean.rechargeContentDetail == null ||
            activityBean.rechargeContentDetail?.vipRechargeContent == null
        ) {
            null
        } else activityBean
    }

    // 获取活动信息
    private fun fetchActivities() {
        // Once any of the three requests has stored a result, later calls send nothing, so an
        // activity whose request failed is not fetched again.
        if (activityMap.isEmpty()) {
            ApiClient.getInstance().create(ReaderApi::class.java)
                .getActivityDetail(
                    FromReq.create()
                        .addParam("code", "hide_welfare")
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WelfareActivityCallback())
            ApiClient.getInstance().create(ReaderApi::class.java)
                .getActivityDetail(
                    FromReq.create()
                        .addParam("code", "bookshelf_vip")
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VipActivityCallback())
            ApiClient.getInstance().create(ReaderApi::class.java)
                .getActivityDetail(
                    FromReq.create()
                        .addParam("code", "bookshelf_vip_old")
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(OldVipActivityCallback())
        }
    }

    /**
     * These keys match the "code" params sent in fetchActivities, so each callback stores its
     * result under the code it requested.
     */
    private const val WelfareActivityKey = "hide_welfare"
    private const val OldBookshelfVipKey = "bookshelf_vip_old"
    private const val BookshelfVipKey = "bookshelf_vip"
    val oldVipActivity: ActivityBean?
        get() = if (!ChannelType.isDouyin()) {
            null
        } else {
            checkValid(activityMap[OldBookshelfVipKey])
        }
    val vipActivity: ActivityBean?
        get() = if (!ChannelType.isDouyin()) {
            null
        } else {
            checkValid(activityMap[BookshelfVipKey])
        }
    val welfareActivity: ActivityBean?
        get() = checkValid(activityMap[WelfareActivityKey])

    fun loadActivities() {
        fetchActivities()
    }

    /**
     * Returns true only when the dialog was shown, which needs a welfare activity that passes
     * checkValid.
     */
    fun showNewUserDialog(context: Context): Boolean {
        val activityBean = welfareActivity
        if (activityBean != null) {
            RechargeNewUserActDialog(context).show()
            return true
        }
        return false
    }

    fun bindWechat(code: String?) {
        // A null code makes no request.
        code?.let {
            val httpService = HttpClientFactory.getInstance().createService(
                WxAuthApi::class.java, "https://api.weixin.qq.com/"
            )
            httpService.getAccessToken(
                AppSession.getInstance().wxAppId,
                "YOUR_WX_APP_SECRET",
                it
            ).ioThenMain().subscribe(WxAuthCallback())
        }
    }

    class WelfareActivityCallback : BaseObserver<BaseResp<ActivityBean>>() {
        override fun onNext(baseResp: BaseResp<ActivityBean>) {
            // A response with isFlag false or null data leaves the map unchanged and posts no
            // event.
            if (baseResp.isFlag && baseResp.data != null) {
                activityMap[WelfareActivityKey] = baseResp.data
                RxBus.getInstance().post(ObtainActivitiesSuccess())
            }
        }
    }

    class VipActivityCallback : BaseObserver<BaseResp<ActivityBean>>() {
        override fun onNext(baseResp: BaseResp<ActivityBean>) {
            if (baseResp.isFlag && baseResp.data != null) {
                activityMap[BookshelfVipKey] = baseResp.data
                RxBus.getInstance().post(ObtainActivitiesSuccess())
            }
        }
    }

    class OldVipActivityCallback : BaseObserver<BaseResp<ActivityBean>>() {
        override fun onNext(baseResp: BaseResp<ActivityBean>) {
            if (baseResp.isFlag && baseResp.data != null) {
                activityMap[OldBookshelfVipKey] = baseResp.data
                RxBus.getInstance().post(ObtainActivitiesSuccess())
            }
        }
    }

    class WxAuthCallback : BaseObserver<WxAuthRes>() {
        override fun onNext(wxAuthRes: WxAuthRes) {
            // errcode 0 is success; the three tokens are saved before IntegralManager.syncWxToken
            // runs.
            if (wxAuthRes.errcode == 0) {
                ToastUtils.showShortToast("微信授权成功")
                PrefsHelper.putString("local_wx_access_token", wxAuthRes.access_token)
                PrefsHelper.putString("local_wx_open_id", wxAuthRes.openid)
                PrefsHelper.putString("local_refresh_token", wxAuthRes.refresh_token)
                IntegralManager.syncWxToken()
            } else {
                ToastUtils.showShortToast("微信授权失败: "+wxAuthRes.errcode)
            }
        }

        override fun onError(t: Throwable) {
            // The base handling runs before the failure toast is shown.
            super.onError(t)
            ToastUtils.showShortToast("微信授权失败")
        }

    }
}
