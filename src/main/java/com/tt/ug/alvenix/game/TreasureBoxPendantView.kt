package com.tt.ug.alvenix.game

import android.view.View
import com.bytedance.ug.sdk.luckycat.api.new_pendant.ITreasureBoxPendantView

/**
 * Exposes a TreasureChestEntrance as ITreasureBoxPendantView, returning the same view each time
 * and passing refresh straight through to it.
 */
class TreasureBoxPendantView(private val treasureBoxPendant: TreasureChestEntrance) : ITreasureBoxPendantView {
    override fun getView(): View {
        return treasureBoxPendant
    }

    override fun refresh() {
        treasureBoxPendant.refresh()
    }
}
