/*
 * LoadSir state page whose view is the data-error layout.
 */
package loadsir

import com.hk.zalratec.R
import com.kingja.loadsir.callback.Callback

class DataErrorCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.layout_data_error
    }
}
