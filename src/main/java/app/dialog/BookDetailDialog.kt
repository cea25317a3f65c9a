/*
 * Dialog at 80% of the width that shows the given detail text as its subtitle and closes on a
 * debounced tap of its close icon.
 */
package app.dialog

import ad.util.setClickDebounced
import android.content.Context
import android.os.Bundle
import com.hk.zalratec.R
import com.hk.zalratec.databinding.DialogBookDetailBinding
import com.dalreto.base.mvvm.dialog.BaseBindingDialog

class BookDetailDialog(context: Context,private val detail:String) : BaseBindingDialog<DialogBookDetailBinding>(context) {
    override fun getLayoutId(): Int = R.layout.dialog_book_detail

    override fun init(savedInstanceState: Bundle?) {
        binding.ivClose.setClickDebounced { dismiss() }
        binding.tvSubTitle.text = detail
    }
    override fun getWidthRate(): Float {
        return .8f
    }
}
