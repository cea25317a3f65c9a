/*
 * Shows the timeout layout as a LoadSir state; returning true keeps taps from reaching the reload
 * listener.
 */
package app.loadsir

import android.content.Context
import android.view.View
import com.hk.zalratec.R
import com.kingja.loadsir.callback.Callback

class TimeoutCallback : Callback() {
    override fun onCreateView(): Int = R.layout.layout_loadsir_timeout

    override fun onReloadEvent(context: Context?, view: View?): Boolean {
        return true
    }
}
