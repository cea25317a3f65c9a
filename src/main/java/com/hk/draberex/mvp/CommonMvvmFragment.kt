/*
 * Fragment version of the loading-dialog helper that also implements ScreenAutoTracker for the
 * Sensors Data SDK. The screen URL is looked up in ActivityPageMap.pageNames by the fragment's
 * class name, and getTrackProperties adds no extra properties. The dialog is built lazily on
 * bActivity, reused, and dismissed in onDestroy before the base teardown.
 */
package com.hk.draberex.mvp

import android.annotation.SuppressLint
import androidx.databinding.ViewDataBinding
import analytics.ActivityPageMap
import app.update2.LoadingDialog
import com.dalreto.base.ui.base.BaseViewModel
import com.dalreto.base.ui.base.MvvmView
import com.dalreto.base.ui.base.fragment.BaseMvvmFragment
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONException
import org.json.JSONObject

abstract class CommonMvvmFragment<ViewModel : BaseViewModel<V>, Binding : ViewDataBinding, V : MvvmView> : BaseMvvmFragment<ViewModel, Binding, V>(),ScreenAutoTracker {


    private var mProgressDialog: LoadingDialog? = null

    override fun getScreenUrl(): String? {
        return try {
            // Yields null when the class has no entry. A value that fails the cast to String goes
            // to the catch, which returns the class name instead.
            ActivityPageMap.pageNames[javaClass.name] as String?
        }catch (e:Exception){
            e.printStackTrace()
            javaClass.name
        }
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject? {
        return null
    }

    @SuppressLint("WrongThread")
    open fun hideLoading() {
        mProgressDialog?.dismiss()
    }

    @SuppressLint("WrongThread")
    open fun showLoading() {
        if (mProgressDialog == null) {
            mProgressDialog = LoadingDialog(bActivity)
        }
        if (mProgressDialog?.isShowing == false) {
            mProgressDialog?.show()
        }
    }

    override fun onDestroy() {
        hideLoading()
        super.onDestroy()
    }
}
