/*
 * Single no-argument hook that a caller implements to run some deferred action.
 */
package com.tt.ug.alvenix.game

interface ActionCallback {
    fun execute()
}
