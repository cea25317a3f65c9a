/*
 * Contract an implementer supplies: one Boolean query plus three argumentless actions returning
 * nothing.
 */
package com.hk.zalratec.module.read

interface FloatClickListener {
    fun isSpeaking(): Boolean
    fun onCoverClick()
    fun onPauseClick()
    fun closeFloat()
}
