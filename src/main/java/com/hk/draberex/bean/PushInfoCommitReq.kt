/*
 * Request carrying a push token and its integer type code.
 */
package com.hk.draberex.bean

import com.hk.draberex.net.req.BaseReq

data class PushInfoCommitReq(
    val push_token_type: Int,
    val channel_token: String
) : BaseReq()
