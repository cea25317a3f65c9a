/*
 * Request extending BaseReq with two book id lists and three integer filters that default to zero.
 */
package com.hk.draberex.bean

import com.hk.draberex.net.req.BaseReq

class RecommendBookReq : BaseReq() {
    var bookIds: List<String>? = null
    var viewedBookIds: List<String>? = null
    var complete_type: Int = 0
    var suit_gender: Int = 0
    var recommend_level: Int = 0
}
