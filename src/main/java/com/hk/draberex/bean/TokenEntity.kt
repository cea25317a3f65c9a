package com.hk.draberex.bean

/**
 * The login token that comes with a UserEntity; nt is the token the app keeps in its session.
 */
data class TokenEntity(
    val nt: String?
)
