/*
 * Reads the device's ANDROID_ID from secure settings, or returns null when no context is given.
 */
package util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object DeviceInfo {
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(context: Context?): String? {
        if (context == null) return null
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
