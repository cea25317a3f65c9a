/*
 * Caches one promotion bean and decides whether its pop-up may appear. refresh() fetches the
 * "hide_welfare" activity on the main thread only while nothing is cached. A successful response
 * stores the bean and posts true to showLiveData, so observers can then call showIfNeeded. That
 * call checks shouldShow() and opens ActivityDialog, which reads the same activityBean.
 */
package app.popup

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.network.ApiClient
import app.util.AppSession
import com.hk.draberex.bean.ActivityBean
import com.hk.draberex.net.req.FromReq
import com.hk.draberex.net.resp.BaseResp
import api.ReaderApi
import observer.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers

object ActivityPopupManager {
    /**
     * Only ever receives true here, after a successful fetch; nothing in this object resets it to
     * false.
     */
    val showLiveData = MutableLiveData<Boolean>()

    var activityBean: ActivityBean? = null

    private fun loadActivity() {
        // Once a bean is stored, later refresh() calls make no request; setting activityBean back
        // to null lets the next refresh() fetch again.
        if (activityBean == null) {
            ApiClient.getInstance().create(
                ReaderApi::class.java
            ).getActivityDetail(
                FromReq.create().addParam("code", "hide_welfare")
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ActivityObserver())
        }
    }

    private class ActivityObserver : BaseObserver<BaseResp<ActivityBean>>() {
        override fun onNext(resp: BaseResp<ActivityBean>) {
            // A false flag or null data leaves both the cached bean and showLiveData unchanged.
            if (resp.isFlag && resp.data != null) {
                activityBean = resp.data
                showLiveData.postValue(true)
            }
        }
    }

    fun refresh() {
        loadActivity()
    }

    fun shouldShow(): Boolean {
        // VIP users, and sessions where dismissGuide() is true, never get the pop-up, whatever is
        // cached.
        if (AppSession.getInstance().checkVip() || AppSession.getInstance().dismissGuide()) {
            return false
        }
        // Copies the mutable property into a local so that both checks read the same value.
        val activityBean = activityBean
        val contentDTO = activityBean?.rechargeContentDetail?.vipRechargeContent
        return activityBean != null && contentDTO != null
    }

    /**
     * Returns whether a dialog was shown; it starts no fetch, so it can only return true after
     * refresh() has stored a bean.
     */
    fun showIfNeeded(context: Context): Boolean {
        if (shouldShow()) {
            ActivityDialog(context).show()
            return true
        }
        return false
    }
}
