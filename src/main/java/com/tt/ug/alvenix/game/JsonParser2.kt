package com.tt.ug.alvenix.game

import org.json.JSONException
import org.json.JSONObject

/**
 * Name: JsonParser2
 *
 * Description: 将返回的 JSON 解析为结果对象的解析器
 */
fun interface JsonParser2<T> {
    /**
     * Callers must handle JSONException for malformed or incomplete input.
     */
    @Throws(JSONException::class)
    fun parse(json: JSONObject): T
}
