package com.tt.ug.alvenix.game

import com.bytedance.ug.sdk.luckycat.impl.widget.rollingtextview.CharStrategy

object CharStrategies {
    /**
     * A strategy that rolls each character the shorter way round its char order, scaled by ratio.
     */
    fun create(ratio: Double): CharStrategy = CharStrategy { ratio }
}
