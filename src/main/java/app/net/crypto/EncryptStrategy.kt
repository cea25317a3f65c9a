/*
 * Two-way contract: encrypt rewrites a request, and decrypt rewrites a response.
 */
package app.net.crypto

import okhttp3.Request
import okhttp3.Response

interface EncryptStrategy {
    fun encrypt(request: Request): Request
    fun decrypt(response: Response): Response
}
