/*
 * Adds a ViewModel and DataBinding to BaseFragment. Each onCreateView reuses the binding inflated
 * the first time. It then obtains a ViewModel and hands it this fragment as its view. The
 * ViewModel is bound to the layout variable from getVariableId, and the fragment is set as the
 * binding's lifecycle owner before initForSave runs.
 */
package com.dalreto.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.dalreto.base.mvvm.BaseViewModel
import com.dalreto.base.mvvm.ViewContract
import com.dalreto.base.util.LogUtil
import java.lang.reflect.ParameterizedType

/**
 * 结合 MVVM + Data Binding 的 Fragment。
 */
abstract class BaseViewModelFragment<ViewModel : BaseViewModel<V>, Binding : ViewDataBinding, V : ViewContract> :
    BaseFragment(), ViewContract {
    /** DataBinding 实例，在 onCreateView 中创建。*/
    lateinit var binding: Binding
    /** 由 createViewModel 创建的 ViewModel。*/
    var viewModel: ViewModel? = null
    /** 默认按父类的第一个泛型参数创建 ViewModel，子类可覆写。*/
    open fun createViewModel(): ViewModel? {
        val type = javaClass.genericSuperclass
        val modelClass: Class<ViewModel>
        if (type is ParameterizedType) {
            val types = type.actualTypeArguments
            // The first type argument is used only when at least two are present and it is a plain
            // class; Foo : BaseViewModelFragment<MyViewModel, FooBinding, FooView> yields
            // MyViewModel, while a parameterized first argument or a single argument gives null.
            modelClass = if (types.size > 1 && types[0] is Class<*>) {
                @Suppress("UNCHECKED_CAST")
                types[0] as? Class<ViewModel>?
            } else {
                null
            } ?: return null
        } else {
            LogUtil.error("Tavi", "view model create error")
            return null
        }

        val factory = ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
        // Scoped to this fragment, so later onCreateView calls get the same instance while the
        // fragment's ViewModel store lives.
        return ViewModelProvider(this, factory)[modelClass]
    }

    override fun lifeOwner() = this

    override fun obtainActivity() = bActivity

    /**
     * 根视图为空时 inflate binding，随后创建 ViewModel、绑定变量与生命周期并调用 initForSave。
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mRootView == null) {
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
            mRootView = binding.root
        }

        viewModel = createViewModel()
        if (viewModel != null) {
            viewModel!!.setView(this)
        }

        // An id of 0 skips binding the ViewModel into the layout.
        if (getVariableId() != 0) {
            binding.setVariable(getVariableId(), viewModel)
        }

        binding.lifecycleOwner = this
        initForSave(arguments)
        return mRootView
    }

    open fun getVariableId(): Int = 0
}
