/*
 * Extends BaseFragment with data binding and a ViewModel. On each onCreateView it inflates the
 * binding once, resolves the ViewModel class from the subclass's first type argument, and hands
 * the fragment to the ViewModel as its view. It then stores the ViewModel in the binding variable,
 * makes the fragment the binding's lifecycle owner and calls initForSave.
 */
package com.dalreto.base.ui.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.dalreto.base.ui.base.BaseViewModel
import com.dalreto.base.ui.base.MvvmView
import app.image.LogUtils
import java.lang.reflect.ParameterizedType

/**
 * 特殊处理，所有V均需要强转成MvvmView
 */
abstract class BaseMvvmFragment<ViewModel : BaseViewModel<V>, Binding : ViewDataBinding, V : MvvmView> : BaseFragment(), MvvmView {
    var viewModel: ViewModel? = null
    lateinit var binding: Binding

    /**
     * 按第一个泛型参数创建ViewModel，无法确定类型时返回null
     */
    open fun createViewModel(): ViewModel? {
        // Only the direct superclass is inspected. For example, `HomeFragment :
        // BaseMvvmFragment<HomeVm, HomeBinding, HomeView>()` yields HomeVm, but a subclass of
        // HomeFragment yields null.
        val type = javaClass.genericSuperclass
        var modelClazz: Class<ViewModel>? = null
        if (type is ParameterizedType) {
            modelClazz = if (type.actualTypeArguments.size > 1) {
                // The cast gives null when the first argument is itself generic, such as
                // BaseViewModel<MvvmView>.
                type.actualTypeArguments[0] as? Class<ViewModel>
            } else {
                null
            }
        } else {
            LogUtils.error("Leng", "view model create error")
        }
        return if (modelClazz == null) {
            null
        } else {
            // Scoped to this fragment, so view recreations get the same ViewModel instance;
            // requireActivity throws if the fragment is detached.
            ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(requireActivity().application)).get(
                    modelClazz)
        }
    }

    /**
     * 使用databinding后的viewModel的id，如果没有对应的资源id，则返回0
     */
    open val variableId: Int
        get() = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mRootView == null) {
            // Passing the container with attach set to false keeps the root's layout params
            // without adding the view twice.
            binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
            mRootView = binding.root
        }
        val model = createViewModel()
        viewModel = model
        model?.view = (this as V) //set view传入viewModel
        // 绑定
        if (variableId != 0) {
            // A variableId of 0 skips binding; the layout must declare a variable with this id.
            binding.setVariable(variableId, viewModel)
        }
        // Lets LiveData expressions in the layout observe changes.
        binding.lifecycleOwner = this
        initForSave(arguments)
        return mRootView
    }

    open fun lifeOwner(): BaseMvvmFragment<ViewModel, Binding, V> {
        return this
    }

    open fun obtainActivity(): AppCompatActivity {
        return bActivity
    }
}
