/*
 * Encrypts outgoing POST bodies and decrypts JSON responses with AES-GCM, packing the key, IV and
 * ciphertext into one hex string. encrypt generates a fresh 128-bit key and 8-byte IV for each
 * request, and buildPayload writes the result as a one-field JSON object. decrypt reverses that
 * layout. The leading "1" is what EncryptManager matches to pick this strategy.
 */
package app.net.crypto

import android.os.Build
import androidx.annotation.RequiresApi
import hex.HexUtils
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

class AesGcmStrategy : EncryptStrategy {

    companion object {
        /**
         * keySize is in bits: 128 gives a 16-byte key, which is 32 hex characters. The fixed
         * offsets in buildPayload and decrypt depend on that length.
         */
        private var keySize = 128
        /**
         * Tag length in bytes; it is multiplied by 8 because GCMParameterSpec takes bits.
         */
        private var tagSize = 16
        private var ivSize = 8
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun aesGcmEncrypt(plainText: ByteArray, aesKey: ByteArray, ivBytes: ByteArray) =
        Cipher.getInstance(
            "AES/GCM/NoPadding"
        ).apply {
            // 加密模式 密钥 GCM参数
            init(
                Cipher.ENCRYPT_MODE,
                SecretKeySpec(aesKey, "AES"),
                GCMParameterSpec(tagSize * 8, ivBytes)
            )
        }.doFinal(plainText)

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun aesGcmDecrypt(cipherText: ByteArray, aesKey: ByteArray, ivBytes: ByteArray) =
        Cipher.getInstance(
            "AES/GCM/NoPadding"
        ).apply {
            // 解密模式 密钥 GCM参数
            init(
                Cipher.DECRYPT_MODE,
                SecretKeySpec(aesKey, "AES"),
                GCMParameterSpec(tagSize * 8, ivBytes)
            )
        }.doFinal(cipherText)

    /**
     * With an 8-byte IV and a 16-byte key, the string is built as follows. It starts with "1",
     * then IV hex at indices 1 to 16, then key hex characters 16 to 31 at indices 17 to 32. Key
     * hex characters 0 to 15 follow at indices 33 to 48, and the ciphertext hex starts at index
     * 49.
     */
    private fun buildPayload(encryptData: ByteArray, k: ByteArray, iv: ByteArray): String {
        val kHex = HexUtils.toHex(k)
        val part1 = kHex.substring(16, 32)
        val part2 = kHex.substring(0, 16)
        val json = JSONObject()
        json.put(
            "alvenix_message",
            "1" + HexUtils.toHex(iv) + part1 + part2 + HexUtils.toHex(encryptData)
        )
        return json.toString()
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun encrypt(request: Request): Request {
        if (request.method.lowercase() != "post") return request
        val formBody = request.body ?: return request

        // Copies the body into a buffer to get its raw bytes; an empty body is sent unchanged.
        val encodedValues = Buffer().also(formBody::writeTo).readByteArray()
        if (encodedValues == null || encodedValues.isEmpty()) return request

        val kgen = KeyGenerator.getInstance("AES")
        kgen.init(keySize)
        val skey = kgen.generateKey()
        val rand = SecureRandom()
        val iv = ByteArray(ivSize)
        rand.nextBytes(iv)

        val encryptData = aesGcmEncrypt(encodedValues, skey.encoded, iv)

        val newBody = buildPayload(encryptData, skey.encoded, iv).toRequestBody(formBody.contentType())

        return request.newBuilder()
            .post(newBody)
            .build()
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun decrypt(response: Response): Response {
        // string() consumes the body, so a new response carrying the same text is built and
        // returned whenever there is nothing to decrypt.
        val body = response.body!!.string()
        val newResponse = response.newBuilder()
            .body(body.toResponseBody(response.body!!.contentType())).build()
        if (body.isNullOrBlank()) return newResponse
        val json = JSONObject(body)
        val alveNix = json.optString("alvenix_message")
        if (alveNix.isNullOrBlank()) return newResponse

        val ivStr = alveNix.substring(1, 17)
        // Swapping the two 16-character slices back restores the key hex to its original order.
        val keyStr = alveNix.substring(33, 33 + 16) + alveNix.substring(17, 17 + 16)
        val encryptDataStr = alveNix.substring(49, alveNix.length)

        val decrypted = aesGcmDecrypt(
            HexUtils.hexStringToByteArray(encryptDataStr),
            HexUtils.hexStringToByteArray(keyStr),
            HexUtils.hexStringToByteArray(ivStr)
        )
        val newBody = String(decrypted, StandardCharsets.UTF_8).toResponseBody(response.body!!.contentType())

        return response.newBuilder()
            .body(newBody)
            .build()
    }
}
