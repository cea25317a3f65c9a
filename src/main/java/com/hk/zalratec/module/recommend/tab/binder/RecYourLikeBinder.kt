/*
 * Binds a section header: it sets the constructor's title and, when item.showFilter is set, shows
 * a radio group whose checked button is reported through callBack as an integer code; otherwise
 * the group is hidden.
 */
package com.hk.zalratec.module.recommend.tab.binder

import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderRecYourLikeBinding
import com.hk.zalratec.module.recommend.tab.top_tab.WrapperYourLike
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import ad.util.gone
import ad.util.visible

class RecYourLikeBinder(
    val title: String,
    val callBack: (enableFilterType: Int) -> Unit
) : BindingItemAdapter<WrapperYourLike, BinderRecYourLikeBinding>() {

    override fun coverBinding(
        binding: BinderRecYourLikeBinding,
        item: WrapperYourLike,
        position: Int,
        payloads: List<Any>
    ) {
        binding.title.text = title
        if (item.showFilter) {
            // The listener is set again on each bind in this branch only, replacing any earlier
            // one.
            binding.radioFilterComplete.setOnCheckedChangeListener { _, checkedId, _ ->
                // 2 = completed only, 1 = ongoing only, 0 = no filter
                val enabledFilter = when (checkedId) {
                    R.id.radio_filter_completed -> 2
                    R.id.radio_filter_continue -> 1
                    else -> 0
                }
                // This fires on every change the group reports; checking radio_filter_completed,
                // for example, passes 2.
                callBack(enabledFilter)
            }
            binding.radioFilterComplete.visible()
        } else {
            // Hiding the group here keeps a reused header from showing the filter when showFilter
            // is false.
            binding.radioFilterComplete.gone()
        }
    }

    override fun getViewLayoutId() = R.layout.binder_rec_your_like

}
