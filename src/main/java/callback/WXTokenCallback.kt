package callback

/**
 * What a host hands WXAuth.wrapTokenCallback: its own source of the WeChat token. WXAuth only takes it.
 */
interface WXTokenCallback {
    fun provideAccessToken(): String?

    fun provideOpenId(): String?

    fun provideRefreshToken(): String?
}
