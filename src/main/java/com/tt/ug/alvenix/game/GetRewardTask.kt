package com.tt.ug.alvenix.game

import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardCallback
import org.json.JSONObject

/**
 * AlveNixManager.getReward: a [RewardRequestTask] with the common params and no extra headers.
 */
class GetRewardTask(taskKey: String, params: JSONObject?, callback: IGetRewardCallback?) :
    RewardRequestTask(taskKey, params, true, null, callback)
