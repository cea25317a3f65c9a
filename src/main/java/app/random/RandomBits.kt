/*
 * Joins two ints into a double: (high·2^27 + low) / 2^53.
 */
package app.random

internal object RandomBits {

    fun combineToDouble(high: Int, low: Int): Double = ((high.toLong() shl 27) + low) / (1L shl 53).toDouble()
}
