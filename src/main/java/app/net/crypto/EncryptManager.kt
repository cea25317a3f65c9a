/*
 * Routes requests and responses to an EncryptStrategy. Requests are encrypted only when their URL
 * path is in the whitelist. Responses are decrypted by the strategy whose map key matches the
 * first character of alvenix_message.
 */
package app.net.crypto

import android.net.Uri
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

object EncryptManager : EncryptStrategy {

    private val strategies = HashMap<String, EncryptStrategy>().apply {
        put("1", AesGcmStrategy())
    }
    private val whitelist = ArrayList<String>()

    override fun encrypt(request: Request): Request {
        val url = request.url.toString()
        val uri = Uri.parse(url)
        val path = uri.path
        if (path == null) return request

        if (!whitelist.contains(path)) return request

        // The map holds only AesGcmStrategy, so random() always picks it.
        return strategies.values.random().encrypt(request)
    }

    override fun decrypt(response: Response): Response {
        val body = response.body!!.string()
        val newResponse = response.newBuilder()
            .body(body.toResponseBody(response.body!!.contentType())).build()
        if (body.isNullOrBlank()) return newResponse
        val json = runCatching { JSONObject(body) }.getOrNull()
            ?.takeIf { it.length() == 1 } ?: return newResponse
        val alveNix = json.optString("alvenix_message")
        if (alveNix.isNullOrBlank()) return newResponse

        val key = alveNix.substring(0, 1)

        return strategies[key]?.decrypt(newResponse) ?: newResponse
    }


    /**
     * 添加加密路径
     */
    fun addPath(path: String) {
        whitelist.add(path)
    }

    /**
     * 移除加密路径
     */
    fun removePath(path: String) {
        whitelist.remove(path)
    }
}
