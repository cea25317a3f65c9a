/*
 * Hands out Android ID and OAID values gated by the host's privacy config, which init must set.
 * Before init, or with no config, both ids count as allowed: the Android ID is read from the
 * device, and the OAID is whatever the observer last delivered, starting empty.
 */
package app.refresh

import com.bytedance.applog.IOaidObserver
import com.bytedance.pangrowth.reward.IPrivacyConfig
import com.bytedance.pangrowth.reward.api.RedConfig
import com.bytedance.pangrowth.reward.helper.AppLogProxy
import util.DeviceInfo

object DeviceIdProvider: IOaidObserver {
    private var privacyConfig: IPrivacyConfig? = null
    private var oaid: String = ""

    fun getAndroidId(): String? {
        return if (privacyConfig?.isCanUseAndroidId != false) {
            DeviceInfo.getAndroidId(RewardState.context)
        } else {
            // When the host forbids reading the Android ID, the value the host put in its config
            // is returned instead.
            privacyConfig!!.androidId
        }
    }

    fun init(redConfig: RedConfig) {
        redConfig.catFunction
        privacyConfig = redConfig.privacyConfig
        if (privacyConfig?.isCanUseOAID != false) {
            AppLogProxy.setOaidObserver(this)
        }
    }

    fun getOaid(): String? {
        return if (privacyConfig?.isCanUseOAID != false) {
            oaid
        } else {
            ""
        }
    }

    override fun onOaidLoaded(oaid: IOaidObserver.Oaid) {
        oaid.id?.let { DeviceIdProvider.oaid = it }
    }
}
