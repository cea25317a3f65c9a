/*
 * Paging request by index and novel id; is_last is declared in the class body, so equals,
 * hashCode, toString and copy ignore it.
 */
package com.hk.draberex.bean

import com.hk.draberex.net.req.BaseReq

data class QueryUrgeMore(var index: Int = 0, var novel_id: String? = null):BaseReq(){
    var is_last :Boolean = true
}
