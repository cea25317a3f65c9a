/*
 * Inflates the layout from getLayoutId through DataBinding against root without attaching it,
 * keeps the binding and returns its root; binding can be read only after getLayoutView has run.
 */
package com.dalreto.base.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * 通过 DataBinding 创建布局视图的基类。
 */
abstract class BindingLayoutView<Binding : ViewDataBinding> : BaseInflateDelegate() {
    lateinit var binding: Binding

    override fun getLayoutView(root: ViewGroup): View {
        val inflater = LayoutInflater.from(getContext())
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), root, false)
        return binding.root
    }
}
