/*
 * Request body for recommendations; positionCode selects the slot, suit_gender defaults to 0.
 */
package com.hk.draberex.bean

import com.hk.draberex.net.req.BaseReq

data class RecommendReq(
    val positionCode: String,
    val viewedBookIds: List<String>? = null,
    val suit_gender: Int = 0
) : BaseReq()
