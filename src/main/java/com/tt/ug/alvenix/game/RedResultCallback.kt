/*
 * Listener with one method that is handed a RedPacketModel.
 */
package com.tt.ug.alvenix.game

interface RedResultCallback {
    fun onResult(model: RedPacketModel)
}
