/*
 * LoadSir state page whose view is the network-error layout.
 */
package loadsir

import com.hk.zalratec.R
import com.kingja.loadsir.callback.Callback

class NetErrorCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.layout_net_error
    }
}
