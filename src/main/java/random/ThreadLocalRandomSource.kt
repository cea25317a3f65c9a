package random

import app.random.DelegatingRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Delegates to the current thread's ThreadLocalRandom.
 */
class ThreadLocalRandomSource : DelegatingRandom() {

    /**
     * Returns the Random instance for the current thread.
     *
     * @return A Random instance associated with the current thread.
     */
    override val impl: java.util.Random
        get() = ThreadLocalRandom.current()

    /**
     * Fetched on every call rather than cached, so each calling thread always uses its own
     * generator.
     */
    override fun nextDouble(
        until: Double,
    ): Double = ThreadLocalRandom.current().nextDouble(until)

    /**
     * Upper bounds are exclusive; ThreadLocalRandom throws IllegalArgumentException unless from is
     * below until.
     */
    override fun nextInt(
        from: Int,
        until: Int,
    ): Int = ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(
        until: Long,
    ): Long = ThreadLocalRandom.current().nextLong(until)

    override fun nextLong(
        from: Long,
        until: Long,
    ): Long = ThreadLocalRandom.current().nextLong(from, until)
}
