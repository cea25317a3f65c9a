package app.bridge

import com.hk.zalratec.AppConstants

/**
 * The build's environment: which channel build ("core library") this is, with the channel id and
 * API key and secret its requests carry (no secret in this build), and whether it is a test build. This build is the local channel.
 */
object AppEnvironment {

    enum class CoreLibrary(private val channel: Int, private val apiKey: String, private val apiSecret: String) {
        LOCAL(0, AppConstants.appId, "");

        fun getChannel(): Int = channel

        fun getApiKey(): String = apiKey

        fun getApiSecret(): String = apiSecret
    }

    @JvmStatic
    val coreLibrary: CoreLibrary = CoreLibrary.LOCAL

    @JvmStatic
    val isTestMode: Boolean
        get() = AppConstants.debugMode
}
