/*
 * Runs on whatever thread executes it. It makes one GET of the wallet info URL and reads the error
 * code, the message and data's gold and cash. It then posts once to the main looper. A reward is
 * built only when the code is 0 and data is present. Otherwise onFailed gets the server's code, or
 * -100 in place of 0, so a failure never reports code 0.
 */
package com.tt.ug.alvenix.game

import android.os.Handler
import android.os.Looper
import com.bytedance.ug.sdk.luckycat.api.callback.CurrentRewardData
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardOneTimeCallback
import com.bytedance.ug.sdk.luckycat.utils.ResponseUtils
import com.tt.ug.le.game.AlveNixConfigManager
import org.json.JSONObject

/**
 * Asks the growth server for the user's wallet (gold and cash, wallet/inner/info) and answers the
 * callback on the main thread.
 */
class QueryRewardTask(private val callback: IGetRewardOneTimeCallback) : Runnable {
    override fun run() {
        val config = AlveNixConfigManager.getInstance()
        // -100 and this message stand for an empty or unparsable response until the server's own
        // values replace them.
        var code = -100
        var message = "response illegal"
        var reward: CurrentRewardData? = null
        try {
            val response = config.executeGetDefault(20480, config.walletInnerInfoUrl)
            if (response != null && response.content.isNotEmpty()) {
                val json = JSONObject(response.content)
                code = ResponseUtils.getIntErrorCode(json)
                message = ResponseUtils.getMessage(json)
                val data = json.optJSONObject("data")
                if (code == 0 && data != null) {
                    val gold = data.optInt("gold")
                    val cash = data.optInt("cash")
                    // The same gold and cash values fill both pairs of CurrentRewardData.
                    reward = CurrentRewardData(gold, cash, gold, cash)
                }
            }
        } catch (e: Exception) {
            // The exception's text replaces the message, while the code keeps whatever value it
            // had reached.
            message = e.toString()
        }
        val result = reward
        Handler(Looper.getMainLooper()).post {
            if (result != null) {
                callback.onSuccess(result)
            } else {
                callback.onFailed(if (code == 0) -100 else code, message)
            }
        }
    }
}
