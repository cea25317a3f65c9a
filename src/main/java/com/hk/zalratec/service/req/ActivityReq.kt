package com.hk.zalratec.service.req

import com.hk.draberex.net.req.BaseReq

/**
 * signTaskId and notice fall back to 0 when callers omit them; task_type stays null (not sent)
 * unless given.
 */
data class ActivityReq(
    val activityCode: String,
    val signTaskId: Int = 0,
    val notice: Int = 0,
    val task_type: Int? = null
) : BaseReq()
