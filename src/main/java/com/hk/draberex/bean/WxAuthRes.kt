/*
 * Token response with access and refresh tokens, openid, expires_in, plus errcode/errmsg.
 */
package com.hk.draberex.bean

data class WxAuthRes(
    val refresh_token: String,
    val openid: String,
    val access_token: String,
    val expires_in: Long,
    val errcode: Int,
    val errmsg: String
)
