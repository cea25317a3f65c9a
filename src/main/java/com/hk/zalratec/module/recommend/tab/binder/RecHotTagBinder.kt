/*
 * Binds the hot tags card. Each tag string becomes a FlowHotTagLayout item. Tapping a tag logs a
 * click and opens the novel list for that tag's menuName. The more-tags text opens the full tag
 * list screen.
 */
package com.hk.zalratec.module.recommend.tab.binder

import ad.util.setClickDebounced
import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderRecHotTagBinding
import com.hk.zalratec.module.novel.rank.TagsNovelActivity
import com.hk.zalratec.module.recommend.tab.top_tab.WrapperHotTag
import com.hk.zalratec.module.recommend.tab.widget.FlowHotTagLayout
import com.hk.zalratec.module.recommend.tag.TagListActivity
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import analytics.Analytics

/**
 *
 * 热门标签与更多
 */
class RecHotTagBinder : BindingItemAdapter<WrapperHotTag, BinderRecHotTagBinding>() {
    override fun getViewLayoutId(): Int {
        return R.layout.binder_rec_hot_tag
    }

    override fun coverBinding(
        binding: BinderRecHotTagBinding,
        item: WrapperHotTag,
        position: Int,
        list: MutableList<Any>
    ) {
        binding.hotTagLayout.setData(item.tags.map {
            FlowHotTagLayout.Item(it)
        })
        // Data and listener are reset on every bind, replacing what a recycled view held; the
        // lambda's item is the tapped tag, shadowing the card item.
        binding.hotTagLayout.setListener { view, item ->
            //热门标签点击
            Analytics.trackClick(view, "library_hot_tag_click", null)
            TagsNovelActivity.startMethod(mContextOnItemBinder, item.menuName)
        }
        binding.tvMoreTag.setClickDebounced {
            TagListActivity.startMethod(mContextOnItemBinder)
        }
    }


}
