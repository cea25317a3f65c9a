/*
 * Configures the shared unlock-ad loading for the new-user welfare unit: zone and rule code come
 * from AD_NEW_USR_WELFARE, with the groMore code being the rule code plus "_G". Requests time out
 * after 5 seconds, may use the cache and are not retried automatically.
 */
package app.ad2

import android.app.Activity
import ad.unlock2.UnlockAdLoader
import com.melronia.ad.AdUnit
import ad.listener.AdEventHandler

class NewUserWelfareAdLoader(activity: Activity, eventHandler: AdEventHandler?) :
        UnlockAdLoader(activity, eventHandler) {

    override val adZone: String get() = AdUnit.AD_NEW_USR_WELFARE.zone()
    override val groMoreRuleCode: String get() = ruleCode + "_G"
    override val ruleCode: String get() = NativeAdHolder.ruleCodeOfV2(AdUnit.AD_NEW_USR_WELFARE.name)
    override fun logTag(): String = "NewUserWelfareAdLoader"
    override fun getTimeoutSeconds() = 5
    override fun isCacheEnabled() = true
    override fun isAutoRetry() = false

}
