/*
 * Adapts a java.util.Random to the kotlin.random.Random API by forwarding each method to impl.
 * Because impl is read anew on every call, subclasses decide which instance serves each call.
 */
package app.random

import kotlin.random.Random

/**
 * Sends every call to the java.util.Random from impl, which subclasses may resolve on each access.
 */
public abstract class DelegatingRandom internal constructor() : Random() {
    internal abstract val impl: java.util.Random

    public override fun nextBits(bitCount: Int): Int = BitOps.takeBits(impl.nextInt(), bitCount)

    public override fun nextBoolean(): Boolean = impl.nextBoolean()

    /**
     * Fills the caller's array in place and returns that same array, not a copy.
     */
    public override fun nextBytes(array: ByteArray): ByteArray = array.apply { impl.nextBytes(array) }

    public override fun nextDouble(): Double = impl.nextDouble()

    public override fun nextFloat(): Float = impl.nextFloat()

    public override fun nextInt(): Int = impl.nextInt()

    public override fun nextInt(until: Int): Int = impl.nextInt(until)

    public override fun nextLong(): Long = impl.nextLong()
}
