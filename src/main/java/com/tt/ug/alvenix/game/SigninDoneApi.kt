/*
 * Claims the sign-in reward and turns the JSON reply into a SigninDetailModel. requestDone sends a
 * GetRewardRequest tagged "sign_in" through RequestManager, with a parser that runs parseDoneModel
 * on the reply. It then maps the outcome onto a ResultListener: a model goes to onResult, a null
 * parse becomes error 90005, and request errors pass through unchanged. parsePopup reads the same
 * task_done_popup block into the smaller SigninPopupData.
 */
package com.tt.ug.alvenix.game

import android.os.Handler
import android.os.Looper
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.bytedance.ug.sdk.luckycat.utils.ResponseUtils
import org.json.JSONObject

object SigninDoneApi {
    private val TAG = "SigninDoneApi"
    private val mainHandler = Handler(Looper.getMainLooper())

    private val SIGN_IN_PATH = "/alvenix/open/v1/task/done/sign_in"

    /**
     * Returns null unless both sign_in_detail and task_done_popup are present. Any exception while
     * reading, such as a day_rewards entry that is not an object, is logged and also yields null.
     */
    private fun parseDoneModel(json: JSONObject):SigninDetailModel? {
        try {
            val jsonData = if (json.has("sign_in_detail") && json.has("task_done_popup")){
                json
            } else {
                null
            } ?: return null
            // A task_strategy object without a type reads as 0 and becomes BonusType. A missing
            // task_strategy gives null and falls to StandardType, as does any type other than 0 or
            // 1, e.g. 2.
            val signinType = when(jsonData.optJSONObject("task_strategy")?.optInt("type")){
                0 -> SigninDetailModel.SigninType.BonusType
                1 -> SigninDetailModel.SigninType.RepeatType
                else -> SigninDetailModel.SigninType.StandardType
            }

            val rewardList = mutableListOf<DayReward>()
            // The fallbacks 1 and false apply only when sign_in_detail is not an object; a missing
            // field inside it reads as 0 or false.
            val todayDay = jsonData.optJSONObject("sign_in_detail")?.optInt("today_day") ?: 1
            val isTodayCompleted = jsonData.optJSONObject("sign_in_detail")?.optBoolean("is_today_completed") ?: false
            // Entries keep the array order, one DayReward each, with a missing amount read as 0
            // and a missing type as an empty string.
            jsonData.optJSONObject("sign_in_detail")?.optJSONArray("day_rewards")?.also {
                for (index in 0 until it.length()){
                    val rewardAmount = (it.get(index) as JSONObject).optInt("reward_amount")
                    val rewardType = (it.get(index) as JSONObject).optString("reward_type")
                    rewardList.add(DayReward(rewardAmount, rewardType))
                }
            }

            val donePopup = jsonData.optJSONObject("task_done_popup")

            val adTaskKey = donePopup?.optString("ad_task_key") ?:""
            val rit = ResponseUtils.getRit(donePopup)?.toString() ?:""
            val rewardType = donePopup?.optString("reward_type") ?:""
            val amount = donePopup?.optInt("amount") ?: 0
            val displayBtn = donePopup?.optString("display_btn") ?:""
            val displayTitleFirst = donePopup?.optString("display_title_first") ?:""
            val displayTitleSecond = donePopup?.optString("display_title_second") ?:""
            val displayTitleThird = donePopup?.optString("display_title_third") ?:""
            // DonePopup takes rit before adTaskKey, the reverse of the SigninPopupData order in
            // parsePopup, so keep argument positions in step when editing either.
            return SigninDetailModel(
                isTodayCompleted,
                rewardList,
                todayDay,
                signinType,
                DonePopup(
                    rit,
                    adTaskKey,
                    rewardType,
                    amount,
                    displayBtn,
                    displayTitleFirst,
                    displayTitleSecond,
                    displayTitleThird
                )
            )
        } catch (e: Throwable){
            Logger.d(TAG, "parse error", e)
            return null
        }
    }

    private fun parseWindowConf(json: JSONObject): WindowConfig? {
        if(!json.has("window_conf")){

        }
        return null
    }

    // 请求领取签到奖励
    fun requestDone(arguments: JSONObject?, callback: ResultListener) {
        RequestManager.request(GetRewardRequest("sign_in", arguments), JsonParser2{
            parseDoneModel(it)
        }, object : ResponseCallback<SigninDetailModel?> {
            override fun onSuccess(result: SigninDetailModel?) {
                // A reply that parseDoneModel rejects still arrives here as a success with null,
                // so it is turned into error 90005 with an empty message.
                if(result==null){
                    callback.onError(90005,"")
                }else {
                    callback.onResult(result)
                }
            }

            override fun onError(code: Int, message: String) {
                callback.onError(code,message)
            }
        })
    }

    private fun parsePopup(json: JSONObject): SigninPopupData? {
        // A missing or non-object task_done_popup gives null; otherwise missing fields become
        // empty strings.
        val popupJson =  if(json.has("task_done_popup")){
            json.optJSONObject("task_done_popup")
        } else null

        return popupJson?.let {
            val adTaskKey = popupJson.optString("ad_task_key")
            val rit = ResponseUtils.getRit(popupJson)?.toString() ?:""
            val displayBtn = popupJson.optString("display_btn")
            val displayTitleFirst = popupJson.optString("display_title_first")
            val displayTitleSecond = popupJson.optString("display_title_second")
            val displayTitleThird = popupJson.optString("display_title_third")
            SigninPopupData(
                adTaskKey,
                rit,
                displayBtn,
                displayTitleFirst,
                displayTitleSecond,
                displayTitleThird
            )
        }
    }
}
