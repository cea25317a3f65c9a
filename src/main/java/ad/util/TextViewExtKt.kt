/*
 * TextView helpers that switch between bold and normal type and set compound drawables and their
 * size through TextViewUtils.
 */
package ad.util

import android.graphics.Typeface
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import app.image.TextViewUtils

fun TextView.setBold(isBold: Boolean) {
    // Uses the default typeface with the chosen style, so any custom font set earlier is replaced.
    typeface = Typeface.defaultFromStyle(if (isBold) Typeface.BOLD else Typeface.NORMAL)
}

fun TextView.setDrawableLeft(@DrawableRes leftDrawRes: Int) {
    TextViewUtils.setCompoundDrawable(this, leftDrawRes, TextViewUtils.DrawablePosition.LEFT)
}

fun TextView.setDrawableRight(@DrawableRes rightDrawRes: Int) {
    TextViewUtils.setCompoundDrawable(this, rightDrawRes, TextViewUtils.DrawablePosition.RIGHT)
}

fun TextView.setDrawableTop(@DrawableRes topDrawRes: Int) {
    TextViewUtils.setCompoundDrawable(this, topDrawRes, TextViewUtils.DrawablePosition.TOP)
}

/**
 * Applies one width and height to the view's compound drawables.
 */
fun TextView.setDrawableSize(@Dimension w: Int, @Dimension h: Int) {
    TextViewUtils.setCompoundDrawables(this, w, h)
}
