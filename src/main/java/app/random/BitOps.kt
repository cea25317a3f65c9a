package app.random

/** Bit helpers for DelegatingRandom. */
internal object BitOps {
    /** The upper bitCount bits of value, as a non-negative number; 0 when bitCount is 0. */
    fun takeBits(value: Int, bitCount: Int): Int = value.ushr(32 - bitCount) and (-bitCount).shr(31)
}
