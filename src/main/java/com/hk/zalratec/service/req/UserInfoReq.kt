/*
 * User info request; birthday and nick default to null, but avatar must be given.
 */
package com.hk.zalratec.service.req

import com.hk.draberex.net.req.BaseReq

data class UserInfoReq(
        var avatar: Int?,
        var birthday: String? = null,
        var nick: String? = null) : BaseReq()
