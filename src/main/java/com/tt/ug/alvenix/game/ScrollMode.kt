package com.tt.ug.alvenix.game

/**
 * The way a rolling text's characters roll to their new value (CharStrategies.forDirection); the
 * wallet pendant's amount rolls down.
 */
enum class ScrollMode {
    SCROLL_DOWN
}
