package app.ad2

import android.app.Activity
import ad.unlock2.UnlockAdLoader
import app.redpacket.RedPacketTask
import com.melronia.ad.AdUnit
import ad.listener.AdEventHandler

/**
 * Rewarded loader for the reader's red packets. The task and its parameter are kept from the
 * last show call, so the close handler can tell which reward to claim.
 */
class EnvelopeAdLoader(
    activity: Activity,
    eventHandler: AdEventHandler?
) : UnlockAdLoader(activity, eventHandler) {
    var redPacketTask: RedPacketTask? = null
        private set
    var taskParam = 0
        private set

    override val adZone get() = AdUnit.READ_ENVELOPE_TEXT.zone()
    override val groMoreRuleCode: String
        get() = ruleCode + "_G"
    override val ruleCode get() = NativeAdHolder.ruleCodeOf(AdUnit.READ_ENVELOPE_TEXT.name)
    override fun logTag(): String = "EnvelopeAdLoader"
    override fun getTimeoutSeconds() = 20
    override fun isAutoRetry() = true

    fun showEnvelopeAd(task: RedPacketTask, param: Int) {
        redPacketTask = task
        taskParam = param
        requestAd()
    }

    fun showAd(task: RedPacketTask, param: Int) = showEnvelopeAd(task, param)

    /** onAdShow hands over the shown unit's custom eCPM; 0 when it has none. */
    fun getEcpm(adId: String?): Int = adId?.toFloatOrNull()?.toInt() ?: 0
}
