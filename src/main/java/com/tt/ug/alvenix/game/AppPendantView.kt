package com.tt.ug.alvenix.game

import android.view.View
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IAppPendantView

/**
 * Thin wrapper; getView returns the same AppPendant on every call.
 */
class AppPendantView(private val appPendant: AppPendant) : IAppPendantView {
    override fun getView(): View {
        return appPendant
    }
}
