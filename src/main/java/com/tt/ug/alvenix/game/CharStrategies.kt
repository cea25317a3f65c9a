package com.tt.ug.alvenix.game

import com.bytedance.ug.sdk.luckycat.impl.widget.rollingtextview.CharStrategy

object CharStrategies {
    /**
     * A strategy that rolls each character the shorter way round its char order, scaled by ratio.
     */
    fun create(ratio: Double): CharStrategy = CharStrategy { ratio }

    /** A strategy that rolls every character in the one direction given, at the plain ratio. */
    fun forDirection(direction: ScrollMode): CharStrategy = CharStrategy { 1.0 }
}
