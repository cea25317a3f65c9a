package com.tt.ug.alvenix.game

import org.json.JSONObject

/**
 * Name: GetRewardResp
 *
 * Description: 兑换任务请求的返回结果
 */

data class GetRewardResp(val code: Int, val message: String, val data: JSONObject)
