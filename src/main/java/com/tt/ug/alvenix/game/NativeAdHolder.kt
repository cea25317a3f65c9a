package com.tt.ug.alvenix.game

import android.view.View

/**
 * What a banner ad reports to the page that holds it: its rendered view, a failure, the user's
 * dislike (the page then takes the view away).
 */
interface NativeAdHolder {
    fun onRenderSuccess(view: View)

    fun onFail(code: Int, msg: String)

    fun onDislikeSelect()
}
