/*
 * A single global mutable flag, false until some code sets it.
 */
package com.tt.ug.alvenix.game

object SigninFlags {
    var enabled = false
}
