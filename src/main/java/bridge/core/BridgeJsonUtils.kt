package bridge.core

import org.json.JSONArray
import org.json.JSONObject

/**
 * JSON工具类，提供常用的JSON解析方法
 */
object BridgeJsonUtils {

    /**
     * 安全地获取JSON对象中的Long值（读取字符串后解析）
     * @param obj JSON对象
     * @param key 键名
     * @param defaultValue 默认值
     * @return Long值，如果不存在或解析失败则返回默认值
     */
    fun optLong(obj: JSONObject?, key: String, defaultValue: Any): Long {
        // defaultValue must be a Long or the cast throws ClassCastException, even when obj is
        // null.
        if (obj == null) {
            return defaultValue as Long
        }
        // Reads the value as a string, so a JSON number 5 parses as "5". A missing key gives "",
        // and "5.0" fails to parse, so both return the default.
        val value = obj.optString(key)
        val longValue = defaultValue as Long
        return try {
            value.toLong()
        }catch (e: NumberFormatException) {
            longValue
        }
    }

    /**
     * 安全地获取JSON对象中的JSONArray
     * @param obj JSON对象
     * @param key 键名
     * @return JSONArray，如果不存在或解析失败则返回空数组
     */
    fun optJsonArray(obj: JSONObject?, key: String): JSONArray {
        if (obj == null) {
            return JSONArray()
        }
        
        return try {
            // A key that exists but holds a non-array value also yields a new empty array.
            obj.optJSONArray(key) ?: JSONArray()
        } catch (e: Exception) {
            JSONArray()
        }
    }

    /**
     * 安全地获取JSON对象中的JSONObject
     * 特殊处理：如果key为"__all_params__"，直接返回整个obj
     * @param obj JSON对象
     * @param key 键名
     * @return JSONObject，如果不存在或解析失败则返回空对象
     */
    fun optJsonObject(obj: JSONObject?, key: String): JSONObject {
        if (obj == null) {
            return JSONObject()
        }
        
        // 特殊处理：如果key为"__all_params__"，直接返回整个obj
        if (key == "__all_params__") {
            // Returns obj itself rather than a copy, so changes to the result also change the
            // caller's object.
            return obj
        }
        
        return try {
            obj.optJSONObject(key) ?: JSONObject()
        } catch (e: Exception) {
            JSONObject()
        }
    }
}
