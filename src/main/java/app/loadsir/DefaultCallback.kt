/*
 * Supplies LoadSir's default state view from its layout; returning true from onReloadEvent keeps
 * taps from reaching the reload listener.
 */
package app.loadsir

import android.content.Context
import android.view.View
import com.hk.zalratec.R
import com.kingja.loadsir.callback.Callback

class DefaultCallback : Callback() {
    override fun onCreateView(): Int = R.layout.layout_loadsir_default

    override fun onReloadEvent(context: Context?, view: View?): Boolean {
        return true
    }
}
