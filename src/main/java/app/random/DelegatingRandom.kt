package app.random

import kotlin.random.Random

/**
 * Sends every call to the java.util.Random from r, which subclasses may resolve on each access.
 */
public abstract class DelegatingRandom internal constructor() : Random() {
    internal abstract val r: java.util.Random

    /**
     * Drawn from a single nextInt, so at most 32 bits are available.
     */
    public override fun nextBits(bitCount: Int): Int = BitOps.takeBits(r.nextInt(), bitCount)

    public override fun nextBoolean(): Boolean = r.nextBoolean()

    public override fun nextBytes(array: ByteArray): ByteArray = array.apply { r.nextBytes(array) }

    public override fun nextDouble(): Double = r.nextDouble()

    public override fun nextFloat(): Float = r.nextFloat()

    public override fun nextInt(): Int = r.nextInt()

    /**
     * java.util.Random throws IllegalArgumentException when until is not positive.
     */
    public override fun nextInt(until: Int): Int = r.nextInt(until)

    public override fun nextLong(): Long = r.nextLong()
}
