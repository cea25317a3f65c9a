/*
 * Purchase response carrying one UserEntity under goldInfo.
 */
package com.hk.draberex.bean

data class PurchaseRes(
    val goldInfo: UserEntity,
)
