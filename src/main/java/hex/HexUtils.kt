/*
 * Converts between byte arrays and lowercase hex strings, and hashes text with SHA-256.
 */
package hex

import android.os.Build
import androidx.annotation.RequiresApi
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

object HexUtils {

fun toHex(bytes: ByteArray): String {
    // Each byte becomes two lowercase digits, so -1 gives "ff" and the output is twice the input
    // length.
    return bytes.joinToString("") { String.format("%02x", it) }
}


/**
 * hex to byteArray
 */
fun hexStringToByteArray(hex: String): ByteArray {
    // Odd lengths throw. Each character pair becomes one byte, so "0aff" gives [10, -1], and
    // non-hex characters make toInt throw.
    if (hex.length % 2 == 1) {
        throw Exception("The binary key cannot have an odd number of digits")
    }
    var targetIndex = 0
    var sourceIndex = 0
    val byteArray = ByteArray(hex.length shr 1)
    while (targetIndex < (hex.length shr 1)) {
        var sourceChar = hex.substring(sourceIndex, sourceIndex + 2)
        byteArray[targetIndex] = sourceChar.toInt(16).toByte()
        targetIndex++
        sourceIndex += 2
    }
    return byteArray
}


@RequiresApi(Build.VERSION_CODES.KITKAT)
fun sha256(input: String): ByteArray {
    val digest = MessageDigest.getInstance("SHA-256")
    return digest.digest(input.toByteArray(StandardCharsets.UTF_8))
}
}
