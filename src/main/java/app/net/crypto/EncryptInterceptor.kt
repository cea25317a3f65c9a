/*
 * Hooks EncryptManager into an OkHttp chain. Every response passes through EncryptManager.decrypt,
 * and encryptEnabled decides the branch on which the request also passes through
 * EncryptManager.encrypt.
 */
package app.net.crypto

import okhttp3.Interceptor
import okhttp3.Response

class EncryptInterceptor(private val encryptEnabled: Boolean) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!encryptEnabled) {
            return chain.proceed(
                EncryptManager.encrypt(chain.request())
            ).let { EncryptManager.decrypt(it) }
        }
        return chain.proceed(chain.request()).let { EncryptManager.decrypt(it) }
    }
}
