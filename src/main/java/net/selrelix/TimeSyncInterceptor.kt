/*
 * Stamps each outgoing request with an estimated server time, a hashed random nonce and a
 * SecManager signature, then calibrates the estimate from the response's timestamp header. The
 * estimate adds monotonic elapsedRealtime progress to the last accepted server time, and a
 * response is accepted only if its round trip beats all earlier ones; the instance monitor guards
 * the shared fields.
 */
package net.selrelix

import android.os.Build.VERSION_CODES
import android.os.SystemClock
import androidx.annotation.RequiresApi
import app.security.SecManager
import okhttp3.Interceptor
import okhttp3.Response
import hex.HexUtils
import java.util.UUID

class TimeSyncInterceptor : Interceptor {

    private var serverTimeMillis: Long? = null
    private var localElapsedAtSync: Long? = null
    /**
     * Starts at the maximum so the first parseable timestamp is always accepted.
     */
    private var minRoundTrip: Long = Long.MAX_VALUE

    @Synchronized
    private fun estimateServerTime(): Long {
        val syncTime = serverTimeMillis
        val syncElapsed = localElapsedAtSync
        // Example: synced at server time 1000 with elapsed 500, so at elapsed 800 the estimate is
        // 1300. Before any sync, the device wall clock is used.
        return syncTime?.let { base ->
            syncElapsed?.let { anchor -> base + (SystemClock.elapsedRealtime() - anchor) }
        }
                ?: System.currentTimeMillis()
    }

    @RequiresApi(VERSION_CODES.KITKAT)
    override fun intercept(chain: Interceptor.Chain): Response {
        val sendedAt = SystemClock.elapsedRealtime()
        val now = estimateServerTime()
        val request = chain.request().newBuilder()
            .header("x-tt-alvenix-ts", now.toString())
        val requestId = UUID.randomUUID().toString()
        val hash = HexUtils.toHex(HexUtils.sha256(requestId))
        request.header("x-tt-alvenix-n", hash)
        val nativeSign = SecManager.getSign(estimateServerTime())
        request.header("x-tt-alvenix-reward-secret", nativeSign)
        val response = chain.proceed(request.build())
        val roundTrip = SystemClock.elapsedRealtime() - sendedAt
        val tsHeader = response.header("x-tt-alvenix-ts")
        // 只采用往返耗时最短的一次响应来校准服务器时间
        tsHeader?.takeIf { it.isNotBlank() }
            ?.toLongOrNull()
            ?.let {
                synchronized(this) {
                    if (roundTrip < minRoundTrip) {
                        serverTimeMillis = it
                        localElapsedAtSync = SystemClock.elapsedRealtime()
                        minRoundTrip = roundTrip
                    }
                }
            }
        return response
    }
}
