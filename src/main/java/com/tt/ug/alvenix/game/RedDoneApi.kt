/*
 * Claims the newbie_redpack reward and turns the response into a RedPacketDoneModel. submitRedDone
 * hands RequestManager a GetRewardRequest with the caller's URL parameters, a RedDoneParser and a
 * RedDoneCallbackWrapper. The parser flattens the reward, task_done_popup and redpack sections,
 * filling defaults wherever a section or field is missing. The wrapper passes results through,
 * except that error code 10009 reaches the caller as a success model.
 */
package com.tt.ug.alvenix.game

import android.os.Handler
import android.os.Looper
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.bytedance.ug.sdk.luckycat.utils.ResponseUtils
import org.json.JSONException
import org.json.JSONObject

object RedDoneApi {
    private var handler = Handler(Looper.getMainLooper())
    private const val TAG = "RedDoneApi"
    private const val GET_REWARD_PATH = "/reward/customer/task/get_reward"
    
    fun submitRedDone(urlParams: Map<String, String>, callback: ResponseCallback<RedPacketDoneModel>) {
        RequestManager.request(
            GetRewardRequest(taskKey = "newbie_redpack", urlParams = urlParams),
            RedDoneParser(),
            RedDoneCallbackWrapper(callback)
        )
    }
    
    class RedDoneParser : JsonParser2<RedPacketDoneModel> {
        @Throws(JSONException::class)
        override fun parse(data: JSONObject): RedPacketDoneModel {
            return parseRedDone(data)
        }
        
        @Throws(JSONException::class)
        fun parseRedDone(data: JSONObject): RedPacketDoneModel {
            // A missing reward object yields an empty type and amount 0.
            val rewardType = data.optJSONObject("reward")?.optString("type") ?: ""
            val rewardAmount = data.optJSONObject("reward")?.optInt("amount") ?: 0
            // 100 applies only when task_done_popup is absent; a popup without an amount gives 0
            // from optInt.
            val hongbaoAmount = data.optJSONObject("task_done_popup")?.optInt("amount") ?: 100
            // The elvis turns a null rit into 0.
            val taskRit = ResponseUtils.getRit(data.optJSONObject("task_done_popup")) ?: 0
            val adTaskKey = data.optJSONObject("task_done_popup")?.optString("ad_task_key")
            val displayBtn = data.optJSONObject("task_done_popup")?.optString("display_btn") ?: ""
            var displayTag = data.optJSONObject("task_done_popup")?.optString("display_tag") ?: ""
            val displayTitleFirst = data.optJSONObject("task_done_popup")?.optString("display_title_first") ?: ""
            val displayTitleSecond = data.optJSONObject("task_done_popup")?.optString("display_title_second")
            
            val withdraw = data.optJSONObject("redpack")?.optJSONObject("withdraw")
            var displayTitle = withdraw?.optString("display_title") ?: ""
            
            // A withdraw title clears the tag; without one the popup button text is used
            if (displayTitle.isNotEmpty()) {
                displayTag = ""
            } else {
                displayTitle = displayBtn
            }
            
            // withdrawBtn comes from redpack.withdraw, which is separate from the popup's
            // display_btn used as the title fallback.
            val withdrawBtn = withdraw?.optString("display_btn") ?: ""
            val takeCashList = data.optJSONObject("redpack")?.optJSONArray("take_cash_list")
            
            var adCashTaskKey = ""
            var adCashTaskMoney = 0
            var videoCashTaskKey = ""
            var videoCashTaskMoney = 0
            
            if (takeCashList != null) {
                Logger.d(TAG, "take_cash_list: $takeCashList")
                val size = takeCashList.length()
                // Only positions 0 and 1 are read: the first entry fills the ad cash fields and
                // the second fills the video cash fields. In a list of three, the third entry is
                // ignored, and a non-object entry keeps that slot's defaults.
                for (i in 0 until size) {
                    when (i) {
                        0 -> {
                            val taskItem = takeCashList.optJSONObject(0)
                            if (taskItem != null) {
                                adCashTaskKey = taskItem.optString("task_key")
                                adCashTaskMoney = taskItem.optInt("cash_amount")
                            }
                        }
                        1 -> {
                            val taskItem = takeCashList.optJSONObject(1)
                            if (taskItem != null) {
                                videoCashTaskKey = taskItem.optString("task_key")
                                videoCashTaskMoney = taskItem.optInt("cash_amount")
                            }
                        }
                    }
                }
            }
            
            // Defaults to 1 both when redpack is missing and when it lacks take_cash_type.
            val takeCashType = data.optJSONObject("redpack")?.optInt("take_cash_type", 1) ?: 1
            val withdrawRit = ResponseUtils.getRit(withdraw) ?: 0
            
            // Arguments are positional, so their order must track the RedPacketDoneModel
            // constructor; code is fixed at 0 with an empty message, and a null adTaskKey becomes
            // an empty string.
            return RedPacketDoneModel(
                0, "", rewardType, rewardAmount, hongbaoAmount,
                taskRit, adTaskKey ?: "", displayTitle, displayTag, displayTitleFirst,
                withdrawBtn, adCashTaskKey, adCashTaskMoney, videoCashTaskKey,
                videoCashTaskMoney, takeCashType, withdrawRit
            )
        }
    }
    
    class RedDoneCallbackWrapper(private val callback: ResponseCallback<RedPacketDoneModel>) : ResponseCallback<RedPacketDoneModel> {
        override fun onSuccess(data: RedPacketDoneModel) {
            callback.onSuccess(data)
        }
        
        override fun onFail(code: Int, msg: String) {
            // Code 10009 is delivered as a result instead of a failure
            if (code == 10009) {
                // Only code and displayTitleFirst are set by name here, so every other field takes
                // the model's defaults.
                callback.onSuccess(
                    RedPacketDoneModel(
                        code = 10009, displayTitleFirst = "恭喜发财"
                    )
                )
            } else {
                // Every other code is forwarded with its message unchanged.
                callback.onFail(code, msg)
            }
        }
    }
}
