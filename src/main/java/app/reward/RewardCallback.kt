/*
 * Receives a reward request's block flag and data, or an error.
 */
package app.reward

import org.json.JSONException
import org.json.JSONObject

interface RewardCallback {
    @Throws(JSONException::class)
    fun onResult(block: Boolean, data: JSONObject)
    fun onError()
}
