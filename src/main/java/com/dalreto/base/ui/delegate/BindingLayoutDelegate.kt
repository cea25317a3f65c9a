/*
 * Inflates the delegate's layout with data binding and returns its root view, keeping the
 * generated binding in a field for later use.
 */
package com.dalreto.base.ui.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Databinding 布局
 */
abstract class BindingLayoutDelegate<Binding : ViewDataBinding> : ContentInflateDelegate() {

    /**
     * 绑定类
     */
    lateinit var binding: Binding

    override fun getLayoutView(root: ViewGroup): View? {
        try {
            // Attach is false, so root only supplies layout params. If inflation throws, binding
            // stays unassigned and null is returned, so binding must not be read after a failed
            // call.
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                layoutId.toInt(),
                root,
                false
            )
            return binding.root
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
