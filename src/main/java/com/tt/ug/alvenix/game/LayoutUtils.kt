package com.tt.ug.alvenix.game

import android.content.Context

/**
 * Sizes the loaders ask an ad for: the screen width in pixels, and a width in pixels as the dp
 * value an express ad slot takes.
 */
object LayoutUtils {
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun getExpressWidth(context: Context, widthPx: Int): Float {
        return widthPx / context.resources.displayMetrics.density
    }
}
