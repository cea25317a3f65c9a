/*
 * LoadSir callback that shows layout_library_loading; returning true from onReloadEvent consumes
 * taps instead of triggering a reload.
 */
package com.hk.zalratec.module.library

import android.content.Context
import android.view.View
import com.hk.zalratec.R
import com.kingja.loadsir.callback.Callback

class LibraryLoadingCallBack : Callback() {
    override fun onCreateView(): Int {
        return R.layout.layout_library_loading
    }

    override fun onReloadEvent(context: Context?, view: View?): Boolean {
        return true
    }
}
