/*
 * Binds one autocomplete suggestion: an optional type label and a name with the typed keyword
 * highlighted. The keyword is read from the callback at bind time, and a tap goes to the callback
 * after the base click handling.
 */
package com.hk.zalratec.module.search.v2.binder

import ad.util.getColorLegacy
import android.text.TextUtils
import android.view.View
import app.common.ViewUtils
import com.hk.draberex.bean.AutoFill
import com.hk.zalratec.R
import com.hk.zalratec.databinding.ItemAutoFillBinding
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter

class SearchSuggestBinder(var callBack: SuggestWordCallBack? = null) :
    BindingItemAdapter<AutoFill, ItemAutoFillBinding>() {

    override fun coverBinding(
        binding: ItemAutoFillBinding,
        info: AutoFill,
        position: Int,
        list: MutableList<Any>?
    ) {
        binding.tvAutoType.text = info.searchTypeName
        // An empty or null type name hides the label so no empty box is shown.
        binding.tvAutoType.visibility = if (TextUtils.isEmpty(info.searchTypeName)) View.GONE else View.VISIBLE

        // Example: with keyword "ab" and an empty displayName the text shown is "ab" itself, fully
        // highlighted; with no callback the keyword is empty.
        val highlightedChars = if (TextUtils.isEmpty(info.displayName)) {
            callBack?.keyWord.orEmpty()
        } else {
            info.displayName
        }

        ViewUtils.highlightChars(
            binding.resultNameText,
            highlightedChars,
            callBack?.keyWord.orEmpty(),
            binding.tvAutoType.context.getColorLegacy(R.color.color_639ff7)
        )
    }

    override fun onItemClick(view: View?, position: Int, item: AutoFill) {
        // The base handling runs first, then the callback is given the tapped suggestion.
        super.onItemClick(view, position, item)
        callBack?.onItemClick(item)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.item_auto_fill
    }
}
