package com.tt.ug.alvenix.game

/**
 * The Alipay account bound for withdraw: its user id (masked when it comes from the server), nick name,
 * mobile and the expiry date of the authorisation.
 */
class AlipayAuthInfo(val userId: String) {
    var nickName: String? = null
    var mobile: String? = null
    var timestamp: String? = null
}
