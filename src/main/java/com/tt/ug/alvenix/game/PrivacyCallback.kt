/*
 * Receives the outcome of a privacy prompt: agreement or refusal.
 */
package com.tt.ug.alvenix.game

interface PrivacyCallback {
    fun onAgree()
    fun onDisagree()
}
