package com.tt.ug.alvenix.game

/**
 * Where a withdrawal is paid to (RedUtils.parseWithDrawType, WithdrawProcessor); it travels as an
 * Intent extra to WithDrawResultDialogActivity.
 */
enum class PayType {
    WX,
    ALIPAY
}
