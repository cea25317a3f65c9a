package listener

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Turns an AppBarLayout's offset into a state (expanded, collapsed, or in between) and reports it
 * when it changes, with how far the bar has collapsed (0 expanded .. 1 collapsed) as scaleY.
 * Written from its caller, TagNovelFragment.
 */
abstract class AppBarStateListener : AppBarLayout.OnOffsetChangedListener {
    enum class State { EXPANDED, COLLAPSED, IDLE }

    private var current = State.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        val state = when {
            verticalOffset == 0 -> State.EXPANDED
            abs(verticalOffset) >= range -> State.COLLAPSED
            else -> State.IDLE
        }
        if (state != current) {
            current = state
            onStateChanged(appBarLayout, state, if (range == 0) 0f else abs(verticalOffset).toFloat() / range)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State, scaleY: Float)
}
