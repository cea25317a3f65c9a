/*
 * Exposes the integers 0 to 3 through @JvmStatic getters, so Java code can call them as static
 * methods on RedPacketConstants. The constants themselves stay private, and the getters are the
 * only way to read them.
 */
package com.tt.ug.alvenix.game

object RedPacketConstants {

    private const val VALUE_ZERO = 0

    private const val VALUE_ONE = 1

    private const val VALUE_TWO = 2

    private const val VALUE_THREE = 3

    @JvmStatic
    fun getValueZero(): Int {
        return VALUE_ZERO
    }

    @JvmStatic
    fun getValueOne(): Int {
        return VALUE_ONE
    }

    @JvmStatic
    fun getValueTwo(): Int {
        return VALUE_TWO
    }

    @JvmStatic
    fun getValueThree(): Int {
        return VALUE_THREE
    }

    @JvmStatic
    fun initialize() {
    }

    @JvmStatic
    fun release() {
    }

    @JvmStatic
    fun pause() {
    }

    @JvmStatic
    fun resume() {
    }
}
