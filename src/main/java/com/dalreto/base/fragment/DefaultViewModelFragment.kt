/*
 * Fixes the ViewModel type to BaseViewModel; a subclass's single type argument makes the default
 * createViewModel return null.
 */
package com.dalreto.base.fragment

import androidx.databinding.ViewDataBinding
import com.dalreto.base.mvvm.BaseViewModel
import com.dalreto.base.mvvm.ViewContract

abstract class DefaultViewModelFragment<Binding : ViewDataBinding> : BaseViewModelFragment<BaseViewModel<ViewContract>, Binding, ViewContract>()
