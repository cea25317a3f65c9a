/*
 * Context helpers for reading color resources through ContextCompat or Resources.getColor, plus a
 * helper that swaps the visible Fragment in a container by hiding and showing.
 */
package ad.util

import android.content.Context
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * 获取颜色
 */
fun Context.getColorCompat(@ColorRes id: Int) = ContextCompat.getColor(this, id)

/**
 * 老方法获取颜色
 */
fun Context.getColorLegacy(@ColorRes id: Int) = resources.getColor(id)

/**
 * Java sees this as getColorLegacyOf, because the extension above already compiles to a static
 * getColorLegacy(Context, int) with the same signature.
 */
@JvmName("getColorLegacyOf")
fun getColorLegacy(context: Context, @ColorRes id: Int) = context.getColorLegacy(id)

/**
 * 切换显示Fragment
 */
fun AppCompatActivity.switchFragment(from: Fragment?, to: Fragment, containerId: Int) {

    // 目标与当前相同时不做任何事
    if (from == to) return

    // The current fragment is hidden, not removed, so its state stays alive for a later switch
    // back.
    val transaction = supportFragmentManager.beginTransaction()
    if (from != null) {
        transaction.hide(from)
    }

    // A fragment is added to the container only the first time; afterwards it is just shown again.
    if (!to.isAdded) {
        //添加Fragment to碎片，containerId容器视图ID
        transaction.add(containerId, to).commit()
    } else {
        transaction.show(to).commit()
    }
}
