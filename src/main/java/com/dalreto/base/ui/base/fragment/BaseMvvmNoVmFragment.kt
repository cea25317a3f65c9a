/*
 * A fragment base for binding-only screens; direct subclasses get no ViewModel, because two type
 * arguments are needed.
 */
package com.dalreto.base.ui.base.fragment

import androidx.databinding.ViewDataBinding
import com.dalreto.base.ui.base.BaseViewModel
import com.dalreto.base.ui.base.MvvmView

abstract class BaseMvvmNoVmFragment<Binding : ViewDataBinding> : BaseMvvmFragment<BaseViewModel<MvvmView>, Binding, MvvmView>()
