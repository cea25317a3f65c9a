/*
 * Converts numbers from dp to pixels, and turns a null list into a new empty list.
 */
package ad.util

import app.image.ScreenUtils

/**
 * DP转PX
 */
fun Number.toPx(): Int = ScreenUtils.dp2px(this.toFloat())

fun <T>List<T>?.orEmpty():List<T>{
    var nonNull = this
    if (nonNull==null){
        nonNull = ArrayList()
    }
    return nonNull
}
