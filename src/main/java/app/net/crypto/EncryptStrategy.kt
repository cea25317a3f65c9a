package app.net.crypto

import com.bytedance.pangrowth.net.k3.Request
import com.bytedance.pangrowth.net.k3.Response

interface EncryptStrategy {
    fun encrypt(request: Request): Request
    fun decrypt(response: Response): Response
}
