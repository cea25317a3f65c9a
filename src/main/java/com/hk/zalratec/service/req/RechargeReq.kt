/*
 * Recharge position request whose novel id defaults to FeedsAdController.getCurrentNovelId(), read
 * when the request is built.
 */
package com.hk.zalratec.service.req

import com.hk.draberex.net.req.BaseReq
import com.hk.zalratec.widget.page.FeedsAdController

class RechargeReq(
    private val recharge_position: Int,
    private val current_novel_id: String? = FeedsAdController.getCurrentNovelId()
) : BaseReq()
