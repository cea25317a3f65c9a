/*
 * Contract for a page container that exposes its activity, URL, arguments, view container and
 * state, plus start-time, resume, hide and destroy hooks.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup

interface PageHost {
    val activity: Activity?
    val pageUrl : String?
    val arguments: Bundle?
    val isPageVisible : Boolean
    val isLoading : Boolean
    val container : ViewGroup?
    fun setStartTime(time : Long)
    fun onPageResume()
    fun onPageHide()
    fun onPageDestroy()
}
