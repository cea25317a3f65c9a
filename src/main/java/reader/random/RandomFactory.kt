/*
 * Answers each createRandom call with a new ThreadLocalRandomSource; the class stays open for
 * subclassing.
 */
package reader.random

import platform.BaseRandom
import random.ThreadLocalRandomSource
import kotlin.random.Random

open class RandomFactory : BaseRandom() {
    override fun createRandom(): Random {
        return ThreadLocalRandomSource()
    }
}
