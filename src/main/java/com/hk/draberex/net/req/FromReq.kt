/*
 * Builds a mutable parameter map preloaded with BaseReq's fields by round-tripping them through
 * JSON, then lets callers chain addParam, where a null value removes the key and a null key is
 * ignored.
 */
package com.hk.draberex.net.req

import app.image.JsonUtils

class FromReq private constructor() : HashMap<String, Any>() {

    fun addParam(key: String?, value: Any?): FromReq {
        key?.let {
            if (value == null) {
                remove(it)
            } else {
                put(it, value)
            }
        }
        return this
    }

    companion object {
        fun create(): FromReq {
            val to = JsonUtils.fromJson(HashMap::class.java, JsonUtils.toJson(BaseReq()))
            val fromReq = FromReq()
            if (to != null && to is HashMap<*, *>) {
                val map = to as HashMap<String, Any>
                fromReq.putAll(map)
            }
            return fromReq
        }
    }
}
