/*
 * Makes BaseDialog content a data-binding inflation of layoutId, keeping the binding for
 * subclasses to use from init onward.
 */
package com.dalreto.base.ui.base.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dalreto.base.R

abstract class BindingDialog<Binding : ViewDataBinding> constructor(context: Context, themeResId: Int = R.style.blackDialog) : BaseDialog(context, themeResId) {
    lateinit var binding: Binding
    override var layoutView: View? = null
        get() {
            // Each read inflates a fresh view and replaces binding, so the getter never returns a
            // value that was set.
            binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), layoutId, null, false)
            return binding.root
        }
        set(value) {
            field = value
        }
}
