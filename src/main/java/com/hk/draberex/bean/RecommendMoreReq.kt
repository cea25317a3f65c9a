/*
 * Query request extending BaseQueryReq with one complete_type integer that defaults to zero.
 */
package com.hk.draberex.bean

import com.hk.draberex.net.req.BaseQueryReq

class RecommendMoreReq : BaseQueryReq() {
    var complete_type: Int = 0
}
