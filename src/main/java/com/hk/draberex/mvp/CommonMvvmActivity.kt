/*
 * Gives MVVM activities one lazily created LoadingDialog, opened by showLoading and closed by
 * hideLoading, and onDestroy dismisses it before the base class tears the activity down.
 */
package com.hk.draberex.mvp

import android.annotation.SuppressLint
import androidx.databinding.ViewDataBinding
import com.dalreto.base.ui.base.BaseViewModel
import com.dalreto.base.ui.base.MvvmView
import com.dalreto.base.ui.base.activity.BaseMvvmActivity
import app.update2.LoadingDialog

abstract class CommonMvvmActivity<ViewModel : BaseViewModel<V>, Binding : ViewDataBinding, V : MvvmView> : BaseMvvmActivity<ViewModel, Binding, V>() {


    private var mProgressDialog: LoadingDialog? = null

    @SuppressLint("WrongThread")
    open fun hideLoading() {
        mProgressDialog?.dismiss()
    }

    @SuppressLint("WrongThread")
    open fun showLoading() {
        // Created once and then reused, so repeated showLoading calls show a single dialog.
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
