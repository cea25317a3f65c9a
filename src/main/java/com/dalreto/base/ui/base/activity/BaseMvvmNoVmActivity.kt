package com.dalreto.base.ui.base.activity

import androidx.databinding.ViewDataBinding
import com.dalreto.base.ui.base.BaseViewModel
import com.dalreto.base.ui.base.MvvmView

/**
 * 本类主要用于，实现MvvmActivity又不需要新建一个ViewModel
 * 本类与MvvmActivty唯一的区别就是ViewModel定义不同
 */
abstract class BaseMvvmNoVmActivity<
        Binding : ViewDataBinding
        > :
    BaseMvvmActivity<BaseViewModel<MvvmView>, Binding, MvvmView>() {}
