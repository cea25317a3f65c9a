/*
 * Attaches the given floating root view to the activity's content frame at the bottom-end corner,
 * and removes it again. show returns early while the view already has a parent, so repeated calls
 * add it only once. destroy removes it from whatever parent it has.
 */
package floatwindow

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.image.ScreenUtils
import com.hk.draberex.view.floatwindow.FloatRootView

/**
 * 听书悬浮窗的挂载：show 把悬浮根视图放进页面内容区右下角，destroy 把它移除。
 */
class ListenPlayer(private val activity: Activity, private val floatRootView: FloatRootView) {

    fun show() {
        // Already attached (or the page is closing): nothing to do.
        if (floatRootView.parent != null || activity.isFinishing) {
            return
        }
        // With no content frame there is no attach, and a later show can try again.
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END
        )
        // The margins are 120dp up from the bottom and 20dp in from the end side.
        lp.bottomMargin = ScreenUtils.dp2px(120f)
        lp.rightMargin = ScreenUtils.dp2px(20f)
        content.addView(floatRootView, lp)
    }

    fun destroy() {
        (floatRootView.parent as? ViewGroup)?.removeView(floatRootView)
    }
}
