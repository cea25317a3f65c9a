package platform

import kotlin.random.Random

/** Makes the Random source of the platform. */
abstract class BaseRandom {
    abstract fun createRandom(): Random
}
