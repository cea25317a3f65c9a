/*
 * Picks an unlock type string from the distribution channel and preference flags, while
 * getAbConfig returns AB.B for any domain.
 */
package reader.recharge

import app.chapterend.getDefaultRechargeType
import app.common.PrefsHelper
import com.hk.draberex.bean.AB
import com.hk.zalratec.ChannelType

object RechargeUnlockHelper {
    fun getUnlockType(domain: String?): String {
        val defaultType = if (ChannelType.isDouyin()) {
            // On Douyin the gold-model flag takes precedence over the ad-only flag, and
            // getDefaultRechargeType is used when neither is set.
            if (PrefsHelper.getBoolean("key_douyin_gold_model", false)) {
                //抖音：只在抖币模型 开启抖音充值
                "recharge_by_sp"
            } else if (PrefsHelper.getBoolean("key_douyin_only_ad_model", false)) {
                "recharge_ad_unlock"
            } else {
                getDefaultRechargeType()
            }
        } else if (ChannelType.isHuawei() || ChannelType.isHonor()) {
            //华为、荣耀渠道：广告解锁
            "recharge_ad_unlock"
        } else {
            "recharge_unlock"
        }
        return defaultType
    }

    fun getAbConfig(domain: String?): AB {
        return AB.B
    }

}
