package com.hk.zalratec.service.req

import com.hk.draberex.net.req.BaseReq

/**
 * The default 0 is none of the positions listed in the comment.
 */
data class CouponReq(
    val coupon_position: Int = 0//5书架 11阅读页 15 落地页
) : BaseReq()
