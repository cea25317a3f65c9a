package proxy

import okhttp3.Interceptor
import okhttp3.Response

/** NetworkClient's network interceptor: hands each request on as its router (the handler) routes it. */
class ProxyInterceptor(private val handler: ProxyRouter) : Interceptor {
    fun getHandler(): Any = handler

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
