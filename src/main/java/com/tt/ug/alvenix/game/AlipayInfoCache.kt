/*
 * Caches one Alipay user id, nickname and mobile in a private SharedPreferences file, reached
 * through a lazily created singleton. saveAlipayInfo writes all four values in one asynchronous
 * edit. getAlipayInfo reads them back as a three-slot array, or returns null when no user id is
 * stored or the stored yyyyMMdd day has passed. clear wipes the file. Each property reads the
 * preferences on every access, so it sees the latest applied edit.
 */
package com.tt.ug.alvenix.game

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.bytedance.ug.sdk.luckycat.utils.Logger
import java.text.SimpleDateFormat
import java.util.Date

class AlipayInfoCache private constructor(context: Context) {
    private val prefs: SharedPreferences

    private val userId: String?
        get() = prefs.getString(userIdKey, null)
    private val nickName: String?
        get() = prefs.getString(nickNameKey, null)
    private val mobile: String?
        get() = prefs.getString(mobileKey, null)
    private val timestamp: String?
        get() = prefs.getString(timestampKey, null)

    init {
        prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
    }

    @SuppressLint("SimpleDateFormat")
    fun getAlipayInfo(): Array<String?>? {
        // An empty user id counts as missing, the same as null.
        if (userId == null || userId!!.length == 0) {
            Logger.d("AliPay", "getAliPayInfo: userId is null.")
            return null
        }
        var expired = false
        try {
            // With no timestamp stored, the entry never expires.
            if (!TextUtils.isEmpty(timestamp)) {
                val sdf = SimpleDateFormat("yyyyMMdd")
                val nowDate: String = sdf.format(Date())
                // Both values are yyyyMMdd numbers, so integer order matches day order. A stored
                // day equal to today is still valid; only a later current day expires it.
                expired = nowDate.toInt() > timestamp!!.toInt()
            }
        } catch (e: Exception) {
            Logger.e("AliPay", "getAlipayInfo from sp occurred error: " + e.message)
        }
        if (expired) {
            Logger.d("AliPay", "getAlipayInfo from sp: expired")
            return null
        }
        // The slots are userId, nickName and mobile, in that order. Only slot 0 is sure to be
        // non-null.
        val alipayInfo = arrayOfNulls<String>(3)
        for (i in 0..2) {
            alipayInfo[i] = when (i) {
                0 -> this@AlipayInfoCache.userId!!
                1 -> this@AlipayInfoCache.nickName
                2 -> this@AlipayInfoCache.mobile
                else -> throw java.lang.IllegalArgumentException("getAlipayInfo from sp: error.")
            }
        }
        return alipayInfo
    }

    fun clear() {
        prefs.edit().clear().apply()
    }

    /**
     * Passing null for a value removes that key, because SharedPreferences treats putString(key,
     * null) as remove.
     */
    fun saveAlipayInfo(userId: String, nickName: String?, mobile: String?, timestamp: String?) {
        val editor = prefs.edit()
        editor.putString(AlipayInfoCache.userIdKey, userId)
        editor.putString(AlipayInfoCache.nickNameKey, nickName)
        editor.putString(AlipayInfoCache.mobileKey, mobile)
        editor.putString(AlipayInfoCache.timestampKey, timestamp)
        editor.apply()
    }

    companion object {
        private val spName = "spAlveNixAlipay"
        private val userIdKey = "spAlveNixKeyAlipayUserId"
        private val nickNameKey = "spAlveNixKeyAlipayNickName"
        private val mobileKey = "spAlveNixKeyAlipayMobile"
        private val timestampKey = "spAlveNixKeyAlipayTimestamp"

        @Volatile
        private var instance: AlipayInfoCache? = null

        @JvmStatic
        fun getInstance(ctx: Context): AlipayInfoCache {
            // Double-checked locking: the @Volatile field lets later callers skip the lock once
            // the instance exists.
            if (instance == null) {
                synchronized(AlipayInfoCache::class.java) {
                    if (instance == null) {
                        // The application context keeps the singleton from holding an Activity or
                        // other short-lived context.
                        instance = AlipayInfoCache(ctx.getApplicationContext())
                    }
                    Unit
                }
            }
            return instance!!
        }
    }
}
