package com.tt.ug.alvenix.game

import android.view.View
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IAppPendantView

/**
 * Thin wrapper; getView returns the same entrance view on every call.
 */
class AppPendantView(private val appPendant: TaskEntranceView2) : IAppPendantView {
    override fun getView(): View {
        return appPendant
    }
}
