/*
 * Persists a Wx access token, refresh token and open id, plus a separate mini-program access token
 * and open id, in one private SharedPreferences file. A lazily created singleton gives access to
 * it. saveWxToken stamps each write with SystemClock.elapsedRealtime(), and accessTokenTimestamp
 * returns that stamp. All getters read the preferences on every call, so they reflect the most
 * recent applied edit.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock

class WxTokenCache private constructor(context: Context) {
    private val prefs: SharedPreferences

    val refreshToken: String?
        get() = prefs.getString(refreshTokenKey, null)

    val openId: String?
        get() = prefs.getString(openIdKey, null)

    /**
     * Returns 0 when saveWxToken has never run. elapsedRealtime restarts at boot, so a stamp saved
     * before a reboot can be larger than the current clock.
     */
    val accessTokenTimestamp: Long
        get() = prefs.getLong(accessTokenTimestampKey, 0.toLong())

    val miniProgramAccessToken: String?
        get() = prefs.getString(miniProgramAccessTokenKey, null)

    val miniProgramOpenId: String?
        get() = prefs.getString(miniProgramOpenIdKey, null)

    init {
        prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
    }

    /**
     * Removes both the main tokens and the mini-program tokens, because they share one file.
     */
    fun clear() {
        prefs.edit().clear().apply()
    }

    fun getAccessToken(): String? {
        return prefs.getString(accessTokenKey, null)
    }

    /**
     * All four values go in one editor, so they are applied together. Passing null removes that
     * key.
     */
    fun saveWxToken(accessToken: String?, refreshToken: String?, openId: String?) {
        val editor = prefs.edit()
        editor.putString(WxTokenCache.accessTokenKey, accessToken)
        editor.putLong(WxTokenCache.accessTokenTimestampKey, SystemClock.elapsedRealtime())
        editor.putString(WxTokenCache.refreshTokenKey, refreshToken)
        editor.putString(WxTokenCache.openIdKey, openId)
        editor.apply()
    }

    /**
     * Leaves the access-token timestamp unchanged, so accessTokenTimestamp describes only the main
     * token.
     */
    fun saveMiniProgramToken(accessToken: String?, openId: String?) {
        val editor = prefs.edit()
        editor.putString(WxTokenCache.miniProgramAccessTokenKey, accessToken)
        editor.putString(WxTokenCache.miniProgramOpenIdKey, openId)
        editor.apply()
    }

    companion object {

        @Volatile
        private var instance: WxTokenCache? = null
        private val spName: String = "spAlveNixWxToken"
        private val accessTokenKey: String = "spAlveNixKeyWxAccessToken"
        private val refreshTokenKey: String = "spAlveNixKeyWxRefreshToken"
        private val openIdKey: String = "spAlveNixKeyWxOpenId"
        private val accessTokenTimestampKey: String = "spAlveNixKeyWxAccessTokenTimestamp"
        private val miniProgramAccessTokenKey: String = "spAlveNixKeyMiniProgramAccessToken"
        private val miniProgramOpenIdKey: String = "spAlveNixKeyMiniProgramOpenId"

        @JvmStatic
        fun getInstance(ctx: Context): WxTokenCache {
            // Double-checked locking on the @Volatile field, so the lock is taken only until the
            // first instance is set.
            if (Companion.instance == null) {
                synchronized(WxTokenCache::class.java) {
                    if (Companion.instance == null) {
                        // Uses the application context so the cached singleton does not hold a
                        // short-lived context.
                        Companion.instance = WxTokenCache(
                                ctx.getApplicationContext()
                        )
                    }
                    Unit
                }
            }
            return Companion.instance!!
        }
    }
}
