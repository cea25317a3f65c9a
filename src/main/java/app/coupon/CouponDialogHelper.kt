/*
 * Decides whether to fetch and show a limited coupon for a scene, and reports through the optional
 * callback whether a dialog appeared. If the gold-model pref is set, it reports false at once.
 * Otherwise only Douyin channels whose stored scene flags include scene request coupons, and
 * results are observed on the main thread.
 */
package app.coupon

import android.app.Activity
import api.ReaderApi
import app.common.NovelHelper
import app.common.PrefsHelper
import app.network.ApiClient
import com.hk.zalratec.ChannelType
import com.hk.zalratec.service.req.CouponReq
import io.reactivex.android.schedulers.AndroidSchedulers

object CouponDialogHelper {
    fun showCoupon(activity: Activity, scene: Int, function: ((Boolean) -> Unit)? = null) {
        if (PrefsHelper.getBoolean("key_douyin_gold_model", false)) {
            function?.invoke(false)
            return
        }
        if (ChannelType.isDouyin() && NovelHelper.hasFlags(
                PrefsHelper.getInt("key_coupon_obtain_scene", 0), scene)) {
            val service = ReaderApi::class.java
            val readerApi = ApiClient.getInstance().create(service)
            readerApi.getCoupons(CouponReq(0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CouponObserver(function, activity))
        } else {
            function?.invoke(false)
        }
    }
}
