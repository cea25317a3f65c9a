/*
 * Value key made of a code id, a width and a height; equality covers all three.
 */
package com.tt.ug.alvenix.game

data class AdKey(val codeId: String, val width: Float, val height: Float)
