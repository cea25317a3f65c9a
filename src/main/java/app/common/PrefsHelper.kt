/*
 * Typed read and write calls that pass to PreferenceHelper, with defaults of false, 0, 0 and the
 * empty string. The String extensions below use the string itself as the preference key.
 */
package app.common

/**
 * 偏好读写单例。
 * 委托给 [PreferenceHelper]，支持 Boolean / Int / Long / String。
 */
object PrefsHelper {

    fun getBoolean(key: String, defValue: Boolean = false): Boolean =
        PreferenceHelper.getInstance().getBoolean(key, defValue)

    fun getInt(key: String, defValue: Int = 0): Int =
        PreferenceHelper.getInstance().getInt(key, defValue)

    fun getLong(key: String, defValue: Long = 0): Long =
        PreferenceHelper.getInstance().getLong(key, defValue)

    fun getString(key: String, defValue: String = ""): String =
        PreferenceHelper.getInstance().getString(key, defValue)

    fun putBoolean(key: String, value: Boolean) =
        PreferenceHelper.getInstance().putBoolean(key, value)

    fun putInt(key: String, value: Int) =
        PreferenceHelper.getInstance().putInt(key, value)

    fun putLong(key: String, value: Long) =
        PreferenceHelper.getInstance().putLong(key, value)

    fun putString(key: String, value: String) =
        PreferenceHelper.getInstance().putString(key, value)
}

/** The stored value of the preference this string names. */
fun String.getBoolean(defValue: Boolean = false): Boolean = PrefsHelper.getBoolean(this, defValue)

/**
 * Reads the preference keyed by this string. A missing key gives defValue, which is empty by
 * default.
 */
fun String.getString(defValue: String = ""): String = PrefsHelper.getString(this, defValue)

/**
 * Writes value under this string as the key: the receiver is the key, not the stored value.
 */
fun String.putString(value: String) = PrefsHelper.putString(this, value)
