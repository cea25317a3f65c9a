/*
 * Base activity for data-binding screens. After the parent styles the bars, it inflates the layout
 * through DataBindingUtil and gets a ViewModel from this activity's ViewModelProvider. It then
 * makes this activity the ViewModel's view, binds the ViewModel under getVariableId and finally
 * calls initForSave.
 */
package com.dalreto.base.ui.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.image.LogUtils
import com.dalreto.base.ui.base.BaseViewModel
import com.dalreto.base.ui.base.MvvmView
import java.lang.reflect.ParameterizedType

/**
 * ViewModel: 继承自AndroidViewModel的BaseViewModel
 */
abstract class BaseMvvmActivity<ViewModel : BaseViewModel<V>,
        Binding : ViewDataBinding, V : MvvmView>() :
    BaseActivity(), MvvmView {

    var viewModel: ViewModel? = null
    lateinit var binding: Binding
    /**
     * The parent's onCreate reads this flag, so the parent skips its own setContentView and
     * initForSave.
     */
    override var isMvvmMode = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bActivity = this
        initDataBinding()
        initForSave(savedInstanceState)
    }

    open fun createViewModel(): ViewModel? {
        //按第一个泛型参数创建ViewModel,泛型参数不足两个时返回null
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            // For class X : BaseMvvmActivity<MyVm, MyBinding, MyView>() there are three arguments,
            // so MyVm is used; a subclass of BaseMvvmNoVmActivity sees a single argument and gets
            // null.
            val tClass =
                if (type.actualTypeArguments.size > 1) type.actualTypeArguments[0] else null
            return if (tClass is Class<*>) {
                ViewModelProvider(
                    this,
                    ViewModelProvider.AndroidViewModelFactory(application)
                )
                    .get(tClass as Class<ViewModel>)
            } else {
                null
            }
        }
        LogUtils.error("Orin", "view model create error")
        return null
    }

    private fun initDataBinding() {
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        val createViewModel = createViewModel()
        viewModel = createViewModel

        viewModel?.view = (this as V)
        // Zero means there is no binding variable, so the ViewModel is not set on the binding.
        if (getVariableId() != 0) {
            binding.setVariable(getVariableId(), viewModel)
        }
        // The lifecycle owner lets LiveData used in the layout update the views; executing pending
        // bindings applies them before initForSave runs.
        binding.lifecycleOwner = this
        binding.executePendingBindings()
    }

    open fun lifeOwner(): LifecycleOwner {
        return this
    }

    open fun obtainActivity(): AppCompatActivity {
        return this
    }

    open fun getVariableId(): Int {
        return 0
    }

}
