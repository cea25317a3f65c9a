/*
 * Holds the "js-bridge" log tag as a constant.
 */
package com.tt.ug.alvenix.game

internal object JsBridgeTags {
    const val TAG = "js-bridge"
}
