/*
 * Dialog base that inflates its layout through data binding. BaseDialog.onCreate then sets the
 * binding root as content instead of the layout id.
 */
package com.dalreto.base.mvvm.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseBindingDialog<Binding : ViewDataBinding>(mContext: Context) : BaseDialog(mContext) {

    lateinit var binding: Binding
    private var layoutView: View?=null



    /**
     * binding is assigned only here, so it is usable only after onCreate has called this; each
     * call inflates a new binding.
     */
    override fun getLayoutView(): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext), getLayoutId(), null, false
        )
        return binding.root
    }

    override fun setLayoutView(layoutView: View?) {
        this.layoutView=layoutView
    }

}
