/*
 * Called by ConfigStore when settings are already present or have just been updated.
 */
package com.tt.ug.alvenix.game

interface SettingsListener {
    fun onSettingsUpdated()
}
