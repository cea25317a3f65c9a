/*
 * Request body carrying a single id, which may be null.
 */
package com.hk.zalratec.service.req

import com.hk.draberex.net.req.BaseReq

data class AnswerReaderReq(var id: Int?) : BaseReq()
