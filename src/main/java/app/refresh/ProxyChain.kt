/*
 * Adapts a network interceptor chain to the reward SDK's proxy-chain interface, so that SDK can
 * add headers or redirect a request before it goes out. mapHeader or mapRequest builds a
 * replacement from the original request. proceed then sends the replacement if there is one,
 * otherwise the original, and stores the result in response.
 */
package app.refresh

import com.bytedance.pangrowth.net.k3.Headers
import com.bytedance.pangrowth.net.k3.Interceptor
import com.bytedance.pangrowth.net.k3.Request
import com.bytedance.pangrowth.net.k3.Response
import com.bytedance.ug.sdk.luckycat.api.redpacket.IProxyInterceptor
import java.io.IOException

class ProxyChain(
    private val mChain: Interceptor.Chain) : IProxyInterceptor.Chain {
    private val mOriginRequest: Request = mChain.request()
    private var mNewRequest: Request? = null
    // response of proceed
    var response: Response? = null
        private set

    override fun mapHeader(headersMap: Map<String, String>) {
        val oldHeader = mOriginRequest.headers()
        val headBuilder = Headers.Builder()
        for (name in oldHeader.names()) {
            headBuilder.add(name, oldHeader[name])
        }
        // Each call starts again from the original request, so a later mapHeader or mapRequest
        // throws away the changes of an earlier one.
        for ((key, value) in headersMap) {
            headBuilder.add(key, value)
        }
        mNewRequest = mOriginRequest.newBuilder().headers(headBuilder.build()).build()
    }

    override fun mapRequest(newUrl: String, headersMap: Map<String, String>) {
        val oldHeader = mOriginRequest.headers()
        val headBuilder = Headers.Builder()
        for (name in oldHeader.names()) {
            headBuilder.add(name, oldHeader[name])
        }
        for ((key, value) in headersMap) {
            headBuilder.add(key, value)
        }
        mNewRequest = mOriginRequest.newBuilder()
            .url(newUrl)
            .headers(headBuilder.build())
            .build()
    }

    override fun proceed() {
        try {
            // On IOException the error is only printed, and response keeps its previous value,
            // which is null if nothing has succeeded yet. Callers must check for that.
            response = mChain.proceed(mNewRequest ?: mOriginRequest)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun request() {
        mChain.request()
    }

    override fun url(): String {
        return mOriginRequest.url().toString()
    }

}
