package com.tt.ug.alvenix.game

import android.content.Context

/**
 * One withdrawal: where it is paid to, the amount in cents, the cash task key and the extra URL
 * params the withdraw call carries; enterFrom names the entry for auth and tracking.
 */
data class WithdrawRequest(
    val context: Context,
    val payType: PayType,
    val amount: Int,
    val cashTaskKey: String,
    val urlParams: Map<String, String>,
    val enterFrom: String
)
