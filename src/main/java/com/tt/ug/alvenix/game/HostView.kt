/*
 * Common surface over an Activity or a Dialog; activity may be null when no usable activity is
 * behind the host.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

interface HostView {
    val context: Context
    val activity: Activity?

    fun setContentView(@LayoutRes layoutResId: Int)
    fun <T : View> findView(@IdRes viewId: Int): T
    fun disableOutsideTouch()
    fun lockPortraitOrientation()
    fun finish()
}
