/*
 * Carries a Wx authorization result as an AuthData: a non-null id and access token.
 */
package com.tt.ug.alvenix.game

data class WxAuthData(
    val id: String,
    val accessToken: String
) : AuthData
