/*
 * Answers the reward SDK's privacy questions by refusing every device identifier except OAID. It
 * returns empty strings for Android ID, IMEI and IMSI.
 */
package reward.adapter

import com.bytedance.pangrowth.reward.IPrivacyConfig

/**
 * 隐私规则配置
 */
class PrivacyConfigImpl : IPrivacyConfig() {
    override fun isCanUseAndroidId(): Boolean {
        return false
    }

    override fun getAndroidId(): String {
        return ""
    }

    override fun isCanUseGAID(): Boolean {
        return false
    }

    override fun isCanUseICCID(): Boolean {
        return false
    }

    override fun isCanUseMac(): Boolean {
        return false
    }

    /**
     * OAID is the only identifier this configuration permits.
     */
    override fun isCanUseOAID(): Boolean {
        return true
    }

    override fun isCanUseOperatorInfo(): Boolean {
        return false
    }

    override fun isCanUsePhoneState(): Boolean {
        return false
    }

    override fun isCanUseSerialNumber(): Boolean {
        return false
    }

    override fun getImei(): String {
        return ""
    }

    override fun getImsi(): String {
        return ""
    }
}
