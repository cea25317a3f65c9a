package com.bytedance.ug.sdk.luckycat.api.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A Fragment whose view and lifecycle are handled by a proxy object (the browser page's host), so
 * the host can be kept and looked up through getFragProxy().
 */
open class FragmentV4 : Fragment() {

    interface FragProxy {
        fun onCreateView(fragment: Fragment, inflater: LayoutInflater, container: ViewGroup?): View?
        fun onResume()
        fun onPause()
        fun onStop()
        fun onDestroy()
    }

    var fragProxy: FragProxy? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return fragProxy?.onCreateView(this, inflater, container)
            ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        fragProxy?.onResume()
    }

    override fun onPause() {
        super.onPause()
        fragProxy?.onPause()
    }

    override fun onStop() {
        super.onStop()
        fragProxy?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        fragProxy?.onDestroy()
    }
}
