package app.bridge

import com.hk.zalratec.AppConstants

/**
 * The build's environment: which channel build ("core library") this is, with the channel id and
 * API key its requests carry, and whether it is a test build. This build is the local channel.
 */
object AppEnvironment {

    enum class CoreLibrary(private val channel: Int, private val apiKey: String) {
        LOCAL(0, AppConstants.appId);

        fun getChannel(): Int = channel

        fun getApiKey(): String = apiKey
    }

    @JvmStatic
    val coreLibrary: CoreLibrary = CoreLibrary.LOCAL

    @JvmStatic
    val isTestMode: Boolean
        get() = AppConstants.debugMode
}
