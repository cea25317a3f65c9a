/*
 * Registers a list item type for plain string labels that inflates the search-label layout; its
 * bind step sets no fields on the view.
 */
package com.hk.zalratec.module.search.v2.binder

import com.hk.zalratec.R
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemAdapter
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder

class LabelBinder : BaseItemAdapter<String>() {
    override fun convert(
        holder: BaseViewHolder,
        item: String,
        position: Int,
        list: MutableList<Any>?
    ) {

    }

    override fun getViewLayoutId(): Int {
        return R.layout.binder_search_label
    }
}
