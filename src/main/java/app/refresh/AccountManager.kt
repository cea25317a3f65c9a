/*
 * Holds the current reward account and pushes login changes to the lucky-cat service, an analytics
 * header and a security report. initService must run first so that updateAccount can reach the
 * service; before that, the ?. calls skip those notifications, but the account is still stored. A
 * uid counts as valid only when it is above zero, so getUserId's fallback of 0 reads as logged
 * out.
 */
package app.refresh

import com.bytedance.pangrowth.reward.PangrowthAccount
import com.bytedance.pangrowth.reward.helper.AppLogProxy
import com.bytedance.ug.sdk.luckycat.api.ILuckyCatService
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager
import app.security.SecManager
import util.ExtraStatusHelper
import util.StatusType

object AccountManager {
    // current login account
    private var account: PangrowthAccount? = null
    private var iAlveNixService: ILuckyCatService? = null

    fun initService() {
        iAlveNixService = ServiceManager.getInstance().getService(ILuckyCatService::class.java)
    }

    fun updateAccount(newAccount: PangrowthAccount?) {
        account = newAccount
        // only continue when in the included status
        if (ExtraStatusHelper.currentStatus() != StatusType.INCLUDE_STATUS) {
            return
        }
        // A null account maps to -1, which isValidUid rejects. setExternalUid then does nothing,
        // and both flags sent below are false.
        val uid = newAccount?.userId ?: -1L
        setExternalUid(uid)
        iAlveNixService?.onAccountRefresh(newAccount?.isLogin == true && isValidUid(uid))
        iAlveNixService?.setIsNewUser(newAccount != null && newAccount.isLogin && isValidUid(uid) && newAccount.isNewUser)

        SecManager.report(null, null, "login")
    }

    fun isLoggedIn(): Boolean {
        return account?.isLogin == true && isValidUid(account?.userId ?: 0)
    }

    private fun isValidUid(uid: Long): Boolean {
        return uid > 0
    }

    fun getUserId(): Long {
        return account?.userId ?: 0
    }

    private fun setExternalUid(externalUid: Long) {
        if (!isValidUid(externalUid)) {
            return
        }
        try {
            val customerHeader: MutableMap<String?, Any?> = HashMap()
            customerHeader["external_uid"] = externalUid.toString()
            AppLogProxy.setHeaderInfo(customerHeader)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getAccount(): PangrowthAccount? {
        return account
    }
}
