package app.bridge

import com.hk.zalratec.AppConstants
import com.hk.zalratec.ChannelType

/**
 * The build's environment: test mode and the channel build ("core library") it was made for.
 * The core library's names are the ChannelType names, so ChannelType.isXxx() compares them.
 */
object AppEnvironment {

    /** This build is the local channel build. */
    @JvmStatic
    val coreLibrary: CoreLibrary = CoreLibrary.LOCAL

    @JvmStatic
    fun isTestMode(): Boolean = AppConstants.debugMode

    /**
     * A channel build: its channel id and the api key/secret the requests carry. The keys are not
     * in the repository; empty ones are sent to the configured server.
     */
    enum class CoreLibrary(private val channelType: ChannelType, private val apiKey: String, private val apiSecret: String) {
        HUAWEI(ChannelType.HUAWEI, "", ""),
        HONOR(ChannelType.HONOR, "", ""),
        DOUYIN(ChannelType.DOUYIN, "", ""),
        TENCENT(ChannelType.TENCENT, "", ""),
        MEIZU(ChannelType.MEIZU, "", ""),
        OPPO(ChannelType.OPPO, "", ""),
        VIVO(ChannelType.VIVO, "", ""),
        XIAOMI(ChannelType.XIAOMI, "", ""),
        LOCAL(ChannelType.LOCAL, "", "");

        fun getChannel(): Int = channelType.channelId

        fun getApiKey(): String = apiKey

        fun getApiSecret(): String = apiSecret
    }
}
