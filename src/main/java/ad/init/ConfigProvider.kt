/*
 * Contract the host app implements for AdManager: it supplies SDK app ids, user and channel data
 * and switches such as debug, mediation and download network type read during init, and it
 * receives init success, events and ad-load reports.
 */
package ad.init

import android.content.Context
import com.melronia.ad.AdEvent
import com.melronia.ad.AdPlatform
import com.hk.draberex.bean.AdStrategy
import org.json.JSONObject

interface ConfigProvider {
    // 基础配置
    val oaid: String
    val appName: String
    val userId: String
    val gender: String
    val ttAdZone: String
    val ttAppId: String
    val channel: Int
    val gdtAppId: String
    val baiduAppId: String
    val beiZiAppId: String
    val ksAppId: String
    val appKey: String
    val mediationKey: String
    /**
     * Defaults to ALL, under which AdUnitFilter keeps only units that ALL.includes accepts.
     */
    val platformFilter: AdPlatform
        get() = AdPlatform.ALL
    val publisherDid: String
    val customLocalConfig: JSONObject
    val isMediationEnabled: Boolean
    val context: Context
    fun isEntityAvailable(entity: AdStrategy?): Boolean
    val isDebug: Boolean
    /**
     * The default returns a new empty map on each read.
     */
    val customInfos: Map<String, String>
        get() = mutableMapOf()
    val downloadNetworkType: Int

    fun log(message: String)
    fun onInitSuccess()
    fun reportEvent(eventId: String, params: Array<out String>)
    fun reportAdLoad(
        adZone: String,
        platformEnum: AdPlatform,
        flag: Boolean,
        code: String,
        value: Int,
        state: AdEvent,
        adId: String?,
        errMsg: String?
    )
}
