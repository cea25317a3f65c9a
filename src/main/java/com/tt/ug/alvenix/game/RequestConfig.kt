/*
 * Holds optional request headers and a typed AlipayAuthListener callback, both null until set.
 */
package com.tt.ug.alvenix.game

class RequestConfig<T>{
    var headers: Map<String, String>? = null
    var callback: AlipayAuthListener<T>? = null
}
