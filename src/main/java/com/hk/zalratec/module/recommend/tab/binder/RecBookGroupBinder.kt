/*
 * Binds a book-list card as a horizontally scrolling row of pages. coverBinding splits the item's
 * groups with StringUtils.partition using size 3 and wraps each chunk in BookGroupWrapper. It
 * feeds these to a nested MultiTypeAdapter2, whose single item adapter builds one TextView per
 * book list in code. Tapping a title logs a click and opens that book list's detail screen by id.
 */
package com.hk.zalratec.module.recommend.tab.binder

import ad.util.getColorLegacy
import ad.util.setClickDebounced
import ad.util.setDrawableLeft
import ad.util.toPx
import android.text.TextUtils
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.StringUtils
import com.hk.zalratec.R
import com.hk.zalratec.databinding.BinderRecBookGroupBinding
import com.hk.zalratec.module.recommend.book_group.BookGroupDetailActivity
import com.hk.zalratec.module.recommend.tab.top_tab.WrapperBookGroup
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseItemAdapter
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BaseViewHolder
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter
import analytics.Analytics

//书单3个一组
class RecBookGroupBinder : BindingItemAdapter<WrapperBookGroup, BinderRecBookGroupBinding>() {
    override fun getViewLayoutId(): Int {
        return R.layout.binder_rec_book_group
    }

    override fun coverBinding(
        binding: BinderRecBookGroupBinding,
        item: WrapperBookGroup,
        position: Int,
        list: MutableList<Any>
    ) {
        // Each chunk becomes one horizontal page, and the size 3 controls how many titles stack on
        // a page.
        val itemWrapper = StringUtils.partition(item.groups, 3).map {
            BookGroupWrapper(group = it)
        }
        // The horizontal layout manager is set on every bind, before the adapter is built, so the
        // pages scroll sideways.
        val linearLayoutManager = LinearLayoutManager(binding.recyclerView.context)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        binding.recyclerView.layoutManager = linearLayoutManager
        MultiTypeAdapter2.create(binding.recyclerView)
            .setDiffEnabled(false)
            .setSpanCount(0)
            .register(
                BookGroupWrapper::class.java,
                object : BaseItemAdapter<BookGroupWrapper>() {
                    override fun convert(
                        holder: BaseViewHolder,
                        item: BookGroupWrapper,
                        position: Int,
                        list: MutableList<Any>
                    ) {
                        // Page views are recycled, so the container is cleared first; without
                        // this, a reused page would keep the previous titles and add the new ones
                        // after them.
                        val root = holder.findView<LinearLayout>(R.id.ll_container)
                        root.removeAllViews()
                        for (info in item.group) {
                            // Each title is built in code rather than inflated: dark text, a
                            // book-list icon on the left, 14 sp text, and a single line ending in
                            // an ellipsis.
                            val textView = TextView(root.context)
                            textView.setTextColor(
                                textView.context.getColorLegacy(R.color.color_333333)
                            )
                            textView.setDrawableLeft(R.mipmap.icon_shudan)
                            textView.textSize = 14.0F
                            // The leading space keeps the name from touching the left drawable.
                            textView.text =
                                " ${info.bookListName}"
                            textView.gravity = Gravity.CENTER_VERTICAL
                            textView.maxLines = 1
                            textView.ellipsize = TextUtils.TruncateAt.END
                            val lp = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            // A top margin of 15 converted by toPx spaces every title, including
                            // the first, from whatever is above it.
                            lp.topMargin = 15.toPx()
                            textView.layoutParams = lp
                            root.addView(textView)
                            // The lambda captures this iteration's info, so each title opens the
                            // detail page for its own book list id.
                            textView.setClickDebounced {
                                //书单点击
                                Analytics.trackClick(
                                    it,
                                    "library_book_group_click",
                                    null
                                )
                                BookGroupDetailActivity.startMethod(
                                    mContextOnItemBinder, info.bookListId
                                )
                            }
                        }
                    }

                    // Layout inflated for each page; convert expects it to contain ll_container.
                    override fun getViewLayoutId(): Int {
                        return R.layout.binder_book_group_simple
                    }
                })
            .setItems(itemWrapper, true, true)
    }

}
