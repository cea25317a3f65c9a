package com.hk.draberex.bean

/**
 * The token in a CsjTokenRes.
 */
data class Token(
    val token: String
)
