/*
 * Request of five string fields, of which only userId may be null.
 */
package com.hk.zalratec.service.req

import com.hk.draberex.net.req.BaseReq

data class IntegralTokenReq(
    val appId: String,
    val userId: String?,
    val deviceID: String,
    val taskKey: String,
    val reward: String
) : BaseReq()
