/*
 * Replaces each outgoing OkHttp request with its SignManager-signed copy before passing it down
 * the chain.
 */
package sign

import okhttp3.Interceptor
import okhttp3.Response

class SignInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = SignManager.sign(request)
        return chain.proceed(newRequest)
    }
}
