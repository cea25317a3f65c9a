/*
 * Holds the parameters for AuthService.authenticate; useCache is true unless the caller passes
 * false.
 */
package com.tt.ug.alvenix.game

import android.content.Context

data class AuthRequest(
    val context: Context,
    val enterFrom: String,
    val useCache: Boolean = true
)
