package network

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import app.net.crypto.EncryptInterceptor
import proxy.ProxyInterceptor
import proxy.ProxyRouter
import security.RequestSigner
import security.ResponseDecryptor
import sign.SignInterceptor
import net.selrelix.TimeSyncInterceptor
import java.util.concurrent.TimeUnit

/**
 * Holds the shared HTTP client, the main-thread handler and the application context.
 */
object NetworkClient {
    /**
     * Null until initialize runs, so getClient returns null before that.
     */
    private var client: OkHttpClient? = null
    private var mainHandler: Handler? = null

    /**
     * The given context is kept as is for the life of this object.
     */
    @SuppressLint("StaticFieldLeak")
    private var appContext: Context? = null

    fun getContext(): Context? {
        return appContext
    }

    /**
     * Builds the shared client with its cache, timeouts and interceptors.
     * Optional entries of [params]: "anywheredoor" (an extra interceptor) and "disable_enc" (a Boolean).
     */
    fun initialize(c: Context?, params: Map<String, Any>?) {
        // c may be null; it is still passed on to NetworkCache and ProxyRouter.
        appContext = c
        val cacheDir = NetworkCache.cacheDir(c)
        // Bound to the main looper, so posted work runs on the main thread.
        mainHandler = Handler(Looper.getMainLooper())
        val router = ProxyRouter(c)
        val proxyInterceptor = ProxyInterceptor(router)
        // Build the client
        val builder = OkHttpClient.Builder()
            .cache(Cache(cacheDir, 20 * 1024 * 1024)) // 20MB cache
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(25, TimeUnit.SECONDS)
            .writeTimeout(25, TimeUnit.SECONDS)
            .addNetworkInterceptor(proxyInterceptor)
            .addInterceptor(Wait4DidInterceptor())
            .addInterceptor(TimeSyncInterceptor())
        // Optional extra interceptor passed in under "anywheredoor"
        params?.get("anywheredoor")?.let { anywhereDoor ->
            (anywhereDoor as? Interceptor)?.let { builder.addInterceptor(it) }
        }
        // Only a real Boolean counts; a missing entry or any other type, such as the string
        // "true", gives false.
        val disable_enc = params?.get("disable_enc") as? Boolean ?: false
        builder.addInterceptor( EncryptInterceptor(disable_enc) )
        builder.addInterceptor( SignInterceptor() )
        // Calling initialize again replaces the client, the handler and the context.
        client = builder.build()
    }

    fun getClient(): OkHttpClient? = client

    fun getMainHandler(): Handler? = mainHandler

    fun createRequestSigner(): RequestSigner = RequestSigner()

    fun createResponseDecryptor(): ResponseDecryptor = ResponseDecryptor()

    /**
     * Lets the router behind the client's proxy interceptor flush, if there is one.
     */
    fun flushPendingRequests() {
        // flush runs only when the client's first network interceptor is a ProxyInterceptor whose handler is a
        // ProxyRouter; before initialize nothing happens.
        val router = client?.networkInterceptors?.firstOrNull()?.let { interceptor ->
            (interceptor as? ProxyInterceptor)?.getHandler() as? ProxyRouter
        }
        router?.flush()
    }
}
