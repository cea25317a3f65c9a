/*
 * Supplies impl by reading from its own ImplStorage on every access.
 */
package app.random

import java.util.Random

public class PerThreadRandom : DelegatingRandom() {
    private val implStorage: ImplStorage = ImplStorage()

    override val impl: Random
        get() = implStorage.get()
}
