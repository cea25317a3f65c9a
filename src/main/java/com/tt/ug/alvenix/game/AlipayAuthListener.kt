package com.tt.ug.alvenix.game

/**
 * The result of one Alipay auth step: the value on errCode 0 (AlipayErrorCodes.SUCCESS_CODE), else null with
 * the code and message.
 */
interface AlipayAuthListener<T> {
    fun onResult(t: T?, errCode: Int, errMsg: String?)
}
