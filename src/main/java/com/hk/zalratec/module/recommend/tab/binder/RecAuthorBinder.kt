/*
 * Binds the author recommendation card. The item's authors go into a flow layout as name and id
 * pairs. Tapping one logs a click and opens that author's page by id. The refresh text asks the
 * OnRefreshClick owner for new content.
 */
package com.hk.zalratec.module.recommend.tab.binder

import ad.util.setClickDebounced
import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderRecAuthorBinding
import com.hk.zalratec.module.recommend.author.AuthorInfoActivity
import com.hk.zalratec.module.recommend.tab.top_tab.WrapperAuthor
import com.hk.zalratec.module.recommend.tab.widget.FlowAuthorLayout
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import analytics.Analytics

/**
 *
 *作者推荐
 */
class RecAuthorBinder(private val freshClick: OnRefreshClick) :
    BindingItemAdapter<WrapperAuthor, BinderRecAuthorBinding>() {
    override fun getViewLayoutId(): Int {
        return R.layout.binder_rec_author
    }

    override fun coverBinding(
        binding: BinderRecAuthorBinding,
        item: WrapperAuthor,
        position: Int,
        list: MutableList<Any>
    ) {
        binding.authorLayout.setData(
            item.authorList.map { FlowAuthorLayout.Item(it.author_name, it.author_id) })
        // Data and listener are reset on every bind, replacing what a recycled view held; the
        // lambda's item is the tapped author, shadowing the card item.
        binding.authorLayout.setListener { view, item ->
            //作者点击
            Analytics.trackClick(view, "library_author_click", null)
            AuthorInfoActivity.startMethod(mContextOnItemBinder, item.id)
        }
        binding.tvFresh.setClickDebounced {
            // Point 2 marks the author section to the owner, and position tells it which row to
            // refresh.
            freshClick.onRefreshItem(point = 2, position)
        }
    }


}
