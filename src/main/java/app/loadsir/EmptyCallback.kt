/*
 * Shows the empty-state layout as a LoadSir state, keeping the library's default reload handling.
 */
package app.loadsir

import com.hk.zalratec.R
import com.kingja.loadsir.callback.Callback

class EmptyCallback : Callback() {
    override fun onCreateView(): Int = R.layout.layout_loadsir_empty
}
