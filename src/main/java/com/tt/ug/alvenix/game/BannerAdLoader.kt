package com.tt.ug.alvenix.game

import android.view.View

/**
 * The bottom banner of a task page (ScreenAdManager.showBanner loads it).
 */
class BannerAdLoader {

    /** What the page does with the banner: add the rendered view, log a failure, remove it on dislike. */
    interface BannerAdCallback {
        fun onRenderSuccess(view: View)
        fun onFail(code: Int, msg: String)
        fun onDislikeSelect()
    }
}
