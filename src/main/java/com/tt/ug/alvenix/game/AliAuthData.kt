/*
 * Carries an Ali authorization result: a required user id, with a nullable nickname and mobile.
 */
package com.tt.ug.alvenix.game

data class AliAuthData(
    val userId: String,
    val nickName: String?,
    val mobile: String?
) : AuthData
