/*
 * Listener for an ad's start, end, close and error; retry defaults to false.
 */
package ad.listener

import com.melronia.ad.AdPlatform

interface AdStatusListener {
    fun onAdStart(platform: AdPlatform)

    fun onAdEnd(platform: AdPlatform)
    fun onAdClose(success: Boolean, userClick: Boolean)
    fun onError(message: String, retry: Boolean = false)
}
