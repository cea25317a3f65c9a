/*
 * Adapts an Activity to the HostView contract, so presenter code such as WithdrawDialog can run in
 * a full activity: layout, view lookup and closing all go straight to the activity, and a tap
 * outside no longer finishes it.
 */
package com.tt.ug.alvenix.game

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

internal class ActivityDialogHost(override val activity: Activity) : HostView {

    override val context: Context get() = activity

    override fun setContentView(@LayoutRes layoutResId: Int) {
        activity.setContentView(layoutResId)
    }

    override fun <T : View> findView(@IdRes viewId: Int): T = activity.findViewById<T>(viewId)

    override fun disableOutsideTouch() {
        activity.setFinishOnTouchOutside(false)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun lockPortraitOrientation() {
        // Portrait is requested only below API 26; on newer versions this method does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun finish() {
        activity.finish()
    }
}
