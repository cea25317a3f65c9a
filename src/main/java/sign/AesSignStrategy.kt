/*
 * Signs an OkHttp request. It keeps the first value of each query parameter and hashes the
 * x-tt-alvenix headers, the query and the body separately. It then hashes those digests together
 * with a fresh random AES key. The key's hex is split around the sign in the x-tt-alvenix-sign
 * header, and the rewritten URL replaces the original.
 */
package sign

import android.os.Build
import androidx.annotation.RequiresApi
import okhttp3.Request
import okio.Buffer
import hex.HexUtils
import java.nio.charset.StandardCharsets
import javax.crypto.KeyGenerator

class AesSignStrategy : Signer {
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun sign(request: Request): Request {
        //  1、每个query参数只保留第一个值,得到最终的url
        val newUrl = request.url.newBuilder()
            .apply {
                val paramNames = request.url.queryParameterNames
                paramNames.forEach {
                    // Repeated parameters collapse to their first value, so ?a=1&a=2 becomes ?a=1
                    // before hashing.
                    setQueryParameter(it, request.url.queryParameterValues(it).firstOrNull() ?: "")
                }

            }
            .build()
        //  2、生成对称密钥 key (AES, 256位)
        val keyGenerator = KeyGenerator.getInstance("AES").apply {
            // A new 256-bit (32-byte) key is made for each request, and only its hex goes into the
            // hash and the header.
            init(256)
        }
        // 密钥
        val key = keyGenerator.generateKey()
        val keyHex = HexUtils.toHex(key.encoded)
        //  3、计算sign生成逻辑:
        //        3.1 对 x-tt-alvenix 开头的header排序后拼接,然后做一次sha256得到摘要,再hex   h
        val headNames = ArrayList<String>().let {
            request.headers.names().forEach { ele ->
                if (ele.startsWith("x-tt-alvenix"))
                    it.add(ele)
            }
            return@let it
        }

        val hString = headNames.sorted().map { "$it=${request.header(it)}" }
            .let {
                HexUtils.toHex(HexUtils.sha256(it.joinToString("&")))
            }
        //        3.2 对query排序后拼接,然后做一次sha256得到摘要,再hex q
        val qString = newUrl.queryParameterNames.sorted().map { "$it=${newUrl.queryParameter(it)}" }
            .let {
                HexUtils.toHex(HexUtils.sha256(it.joinToString("&")))
            }
        //        3.3 对body做一次sha256,再hex    b
        val bString = request.body?.let { Buffer().also(it::writeTo).readByteArray() }?.let { String(it,StandardCharsets.UTF_8) }.orEmpty().let {
            HexUtils.toHex(HexUtils.sha256(it))
        }

        //        3.4 对 h q b 排序拼接后再拼上keyHex,做一次sha256, 再hex 得到 sign
        val map = mapOf<String, String>("h" to hString, "q" to qString, "b" to bString)
        // Sorted keys give "b=<b>&h=<h>&q=<q>" followed directly by keyHex.
        val signString = map.keys.sorted().map { "$it=${map[it]}" }.joinToString("&") + keyHex
        val sign = HexUtils.toHex(HexUtils.sha256(signString))

        //  4、组装 signHeader  :  version + keyHex 拆分(后部分keyHex + sign + 前部分keyHex)
        val keyHexBack = keyHex.substring(32,64)
        val keyHexFront = keyHex.substring(0,32)
        val signHeader =  "1" + keyHexBack+ sign +keyHexFront
        return request.newBuilder().header("x-tt-alvenix-sign",signHeader ).url(newUrl).build()
    }
}
