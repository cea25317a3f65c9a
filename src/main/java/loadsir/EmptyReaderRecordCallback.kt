/*
 * LoadSir state page with the empty reading-record layout. onReloadEvent returns true, so a tap
 * never reaches the reload listener.
 */
package loadsir

import android.content.Context
import android.view.View
import com.hk.zalratec.R
import com.kingja.loadsir.callback.Callback

class EmptyReaderRecordCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.layout_empty_reader_record
    }

    override fun onReloadEvent(context: Context?, view: View?): Boolean {
        return true
    }
}
