/*
 * Declares a single package-level LoadingDialog reference that can be null and starts as null.
 */
package com.tt.ug.alvenix.game

var instance: LoadingDialog? = null
