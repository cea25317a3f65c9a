/*
 * Supplies the reward SDK's app configuration: one extra setting and no extra query.
 */
package reward.adapter

import com.bytedance.pangrowth.reward.AppConfigConstants
import com.bytedance.pangrowth.reward.IAppConfig
import org.json.JSONObject

/**
 * App app配置相关
 */
class AppConfigImpl : IAppConfig() {
    override fun getExtraConfig(): Map<String, Any> {
        // Maps the SEC_DISABLE key to false.
        return hashMapOf(
            AppConfigConstants.getSEC_DISABLE() to false,
        )
    }

    override fun getExtraQuery(): JSONObject? {
        return null
    }
}
