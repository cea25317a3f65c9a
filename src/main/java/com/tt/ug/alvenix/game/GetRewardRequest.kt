package com.tt.ug.alvenix.game

import org.json.JSONObject

/**
 * Name: GetRewardRequest
 *
 * Description: 兑换时任务请求实体
 */
data class GetRewardRequest(val taskKey: String, val rewardExt: JSONObject? = null, val is_sub_rit: Boolean = false, val urlParams: Map<String, String>? = null)
