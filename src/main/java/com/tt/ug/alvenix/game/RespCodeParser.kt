/*
 * Returns a response's "code" and "message" as a two-element string array, each empty when
 * missing.
 */
@file:JvmName("RespCodeParser")

package com.tt.ug.alvenix.game

import org.json.JSONObject

fun parseCodeAndMessage(jsonObject: JSONObject): Array<String> {
    val respCode: String = jsonObject.optString("code")
    val respMsg: String = jsonObject.optString("message")
    return arrayOf(respCode, respMsg)
}
