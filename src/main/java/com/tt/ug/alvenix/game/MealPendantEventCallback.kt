/*
 * Notified by MealPendant when its meal reward page ends or fails.
 */
package com.tt.ug.alvenix.game

interface MealPendantEventCallback {
    fun onDismiss()
}
