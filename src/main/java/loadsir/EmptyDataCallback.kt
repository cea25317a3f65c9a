/*
 * LoadSir state page with the empty-data layout. onReloadEvent returns true, so a tap never
 * reaches the reload listener.
 */
package loadsir

import android.content.Context
import android.view.View
import com.hk.zalratec.R
import com.kingja.loadsir.callback.Callback

class EmptyDataCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.layout_empty_data
    }

    override fun onReloadEvent(context: Context?, view: View?): Boolean {
        return true
    }
}
