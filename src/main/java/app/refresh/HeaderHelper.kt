/*
 * Builds the single encrypted token header attached to requests and caches it until an input
 * changes. buildHeaders compares the Android ID, OAID, device id and uid with the values used for
 * the cached token. It rebuilds when any of them differs, when no token exists, or when expiry is
 * within 60 seconds. setAppId stores the number the encrypt call switches on.
 */
package app.refresh

import com.bytedance.pangrowth.reward.helper.AppLogProxy
import com.bytedance.ug.sdk.luckycat.api.LuckyCatSDK
import com.bytedance.ug.sdk.luckycat.utils.Logger
import org.json.JSONObject
import util.JsonEncryptor

object HeaderHelper {
    private var encryptedToken: String = ""
    private var lastUid: Long = 0
    private var lastOaid = ""
    private var lastDid = ""
    private var lastRanId = ""

    // seconds from 1970
    private var expireTime: Long = 0
    private var appId = 0

    fun buildHeaders(): Map<String, String> {
        val currentAid = DeviceIdProvider.getAndroidId() ?: ""
        val currentOaid = DeviceIdProvider.getOaid() ?: ""
        val currentDid = AppLogProxy.getDid() ?: ""
        val currentUid = AccountManager.getUserId()
        // Example: with expireTime 1000 and the clock at 941 s, 941 > 940 forces a rebuild, so the
        // token renews a minute early. An expiry of 0 always triggers on first use.
        if (encryptedToken.isEmpty() || currentAid != lastRanId || currentOaid != lastOaid || currentDid != lastDid || currentUid != lastUid || System.currentTimeMillis() / 1000 > expireTime - 60) {
            Logger.d("HeaderHelper", "should update header. aid=$currentAid oaid=$currentOaid did=$currentDid  uid=$currentUid")
            // Only an expiry-driven rebuild gets a new exp. A change of id re-encrypts with the
            // old expiry, so the token's lifetime stays the same.
            var newExpireTime = expireTime
            if (System.currentTimeMillis() / 1000 > expireTime - 60) {
                Logger.d("HeaderHelper", "should update header because expire")
                newExpireTime = JsonEncryptor.nextExpireTime()
            }
            val data = JSONObject().apply {
                put("exp", newExpireTime)
                expireTime = newExpireTime
                // A uid of 0 or less, the logged-out value from AccountManager, is left out of the
                // payload. lastUid still records it, so the next call does not rebuild again.
                if (currentUid > 0L) {
                    put("uid", currentUid)
                }
                lastUid = currentUid
                put("alvenix_ran_id", currentAid)
                lastRanId = currentAid

                put("alvenix_roa_id", currentOaid)
                lastOaid = currentOaid
                put("alvenix_rap_id", currentDid)
                lastDid = currentDid

                put("pangrowth_alvenix_version_code", LuckyCatSDK.VERSION_CODE)
                put("pangrowth_alvenix_version_name", LuckyCatSDK.VERSION_NAME)
            }
            Logger.d("HeaderHelper", "before encrypt. data = $data")
            encryptedToken = JsonEncryptor.encrypt(data, when (appId) {
                299571,
                416123,
                193842 -> ""
                else -> ""
            })
        }
        return hashMapOf("x-tt-alvenix-token" to encryptedToken)
    }

    fun setAppId(appid: String) {
        // Throws NumberFormatException for a non-numeric id, and appId then keeps its previous
        // value.
        appId = appid.toInt()
    }
}
