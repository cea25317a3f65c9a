/*
 * Shows a LimitCouponDialog for the first coupon in the response and reports true. Null or empty
 * data and errors report false, and the early return keeps the callback from firing twice.
 */
package app.coupon

import android.app.Activity
import app.dialog.LimitCouponDialog
import observer.BaseObserver
import com.hk.draberex.bean.CouponInfo
import com.hk.draberex.net.resp.BaseResp

internal class CouponObserver(private val function: ((Boolean) -> Unit)?, private val activity: Activity) : BaseObserver<BaseResp<List<CouponInfo>>>() {
    override fun onError(e: Throwable) {
        super.onError(e)
        function?.invoke(false)
    }

    override fun onNext(result: BaseResp<List<CouponInfo>>) {
        result.data?.firstOrNull()?.let {
            LimitCouponDialog(activity, it).show()
            function?.let {
                it.invoke(true)
                return
            }
        }
        function?.invoke(false)
    }
}
