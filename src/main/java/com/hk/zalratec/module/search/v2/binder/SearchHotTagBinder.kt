/*
 * Shows the hot labels as a flow of tags and handles taps on them. Each tag's text is the label
 * name; a tap tracks the click, looks the label up again by that text, opens the tag's novel list
 * with its name and id, and then reports the name to the callback.
 */
package com.hk.zalratec.module.search.v2.binder

import com.hk.draberex.bean.HotLabel
import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderSearchHotTagBinding
import com.hk.zalratec.module.novel.rank.TagsNovelActivity
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import com.hk.zalratec.module.recommend.tab.widget.FlowSearchHotTagLayout
import analytics.Analytics

/**
 * callBack gets the tapped label's name after the tag page has been started.
 */
class SearchHotTagBinder(val callBack: (label: String) -> Unit) :
    BindingItemAdapter<HotTagWrapper, BinderSearchHotTagBinding>() {

    override fun coverBinding(
        binding: BinderSearchHotTagBinding,
        item: HotTagWrapper,
        position: Int,
        list: MutableList<Any>?
    ) {
        val itemList = item.tags.map {
            FlowSearchHotTagLayout.Item(it.label_name)
        }
        binding.hotTagLayout.setData(itemList)

        binding.hotTagLayout.setListener { view, it ->
            Analytics.trackClick(view, "search_hot_tag_click", null)
            // Matching is by name: with duplicate names the first label wins, and with no match
            // nothing opens and callBack is not called.
            val tag: HotLabel? = item.tags.find { model -> model.label_name == it.menuName }
            tag?.let { tabModel ->
                TagsNovelActivity.startMethod(
                    mContextOnItemBinder,
                    tabModel.label_name,
                    tabModel.label_id
                )
                callBack(tabModel.label_name)
            }
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.binder_search_hot_tag
    }
}
