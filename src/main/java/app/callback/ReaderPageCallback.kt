/*
 * Reader page callback: subclasses must handle clear-ad clicks and native ad closing, while the
 * loader, comment status, VIP, close-ad and next-page hooks default to null, uncommented or doing
 * nothing.
 */
package app.callback

import android.view.View
import com.hk.draberex.bean.CommentedStatus
import com.hk.zalratec.module.read.RechargeScene
import com.hk.zalratec.widget.page.PageLoader

abstract class ReaderPageCallback {
     open fun obtainPageLoader(): PageLoader? {
        return null
    }

    open fun commentedStatus(): CommentedStatus {
        return CommentedStatus.UN_COMMENTED
    }

    abstract fun onClearAdClick()
    open fun onOpenVipClick(rechargeScene: RechargeScene?) {}
    abstract fun onNativeAdClose(view: View?)
    open fun onCloseAdClick() {}
    open fun onNextPageClick() {}
}
