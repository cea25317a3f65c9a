/*
 * Base for record pages whose host toggles an edit mode and is notified after records are deleted.
 */
package com.hk.zalratec.module.mine.record

import androidx.databinding.ViewDataBinding
import com.dalreto.base.ui.base.fragment.BaseMvvmNoVmFragment

abstract class AbstractRecordFragment<Binding : ViewDataBinding> : BaseMvvmNoVmFragment<Binding>() {

    abstract fun changeEditStatus(editModel: Boolean)

    var onDeleteCompleteListener: (() -> Unit)? = null
}
