/*
 * Shows the placeholder layout as a LoadSir state, keeping the library's default reload handling.
 */
package app.loadsir

import com.hk.zalratec.R
import com.kingja.loadsir.callback.Callback

class PlaceholderCallback : Callback() {
    override fun onCreateView(): Int = R.layout.layout_loadsir_placeholder
}
