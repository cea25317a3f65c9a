package com.hk.draberex.bean

/**
 * The phone number the carrier's one-key login found for this device (masked as the carrier gives it).
 */
data class FindMobile(
    val mobile: String?
)
